/*
 * An ad dislike reason, parsed by Gson from the id, name and is_selected keys and exposed through
 * the DislikeReason interface. Equality and hash code compare all three fields, so two reasons
 * with the same id and name but a different selection state are not equal.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.feed.DislikeReason;

public class SSAdDislikeReason implements DislikeReason {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("is_selected")
    private boolean isSelected;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Starts from the id's hash (0 for null), then folds in the selected flag and the name's hash
     * with multiplier 31. For example, id null, selected true and name null give 0, then 31*0+1=1,
     * then 31*1+0=31.
     */
    @Override
    public int hashCode() {
        // When PatchProxy reports a replacement for this method, its result is returned in place
        // of the computation below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2961, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2961, new Class[0], Integer.TYPE);
        } else {
            int result = this.id != null ? this.id.hashCode() : 0;
            result = 31 * result + (this.isSelected ? 1 : 0);
            result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
            return result;
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a base instance.
     * A null id or name matches only another null.
     */
    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 2960, new Class[]{Object.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 2960, new Class[]{Object.class}, Boolean.TYPE);
        } else if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            SSAdDislikeReason dislikeReason = (SSAdDislikeReason) obj;
            if (this.isSelected != dislikeReason.isSelected) {
                return false;
            } else {
                if (this.id == null) {
                    if (dislikeReason.id != null) {
                        return false;
                    }
                } else if (!this.id.equals(dislikeReason.id)) {
                    return false;
                }

                if (this.name != null) {
                    return this.name.equals(dislikeReason.name);
                } else {
                    return dislikeReason.name == null;
                }
            }
        } else {
            return false;
        }
    }
}
