/*
 * Holds a hashtag linked to an organization, as an id and a title mapped from JSON by the Gson
 * names on the fields, and gives value equality over both fields. equals and hashCode each first
 * defer to a PatchProxy patch when one is reported.
 */
package com.ss.android.ugc.core.model.user;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrganizationHashTag {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3116, new Class[0], Integer.TYPE))
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3116, new Class[0], Integer.TYPE)).intValue();
        // Folds the long id via XOR of its halves, then adds the title hash, counting a null title
        // as 0. Example: id 5 with a null title gives 31*5 + 0 = 155.
        return 31 * ((int) (this.id ^ (this.id >>> 32))) + (this.title != null ? this.title.hashCode() : 0);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 3115, new Class[]{Object.class}, Boolean.TYPE))
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 3115, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OrganizationHashTag that = (OrganizationHashTag) o;
        // Two tags are equal only when the ids match and the titles are either both null or equal.
        return this.id == that.id && (this.title != null ? this.title.equals(that.title) : that.title == null);
    }
}
