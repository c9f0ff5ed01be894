/*
 * Holds a grade badge made of an icon image, a diamond count, a numeric level and its text form,
 * mapped through fastjson field names rather than Gson ones. equals and hashCode both cover all
 * four fields, so equal badges hash alike. Each of them first defers to a PatchProxy patch when
 * one is reported.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.ImageModel;

public class GradeIcon {

    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "icon")
    private ImageModel icon;
    @JSONField(name = "icon_diamond")
    private int iconDiamond;
    @JSONField(name = "level")
    private int level;
    @JSONField(name = "level_str")
    private String levelStr;

    public ImageModel getIcon() {
        return this.icon;
    }

    public int getIconDiamond() {
        return this.iconDiamond;
    }

    public int getLevel() {
        return this.level;
    }

    public String getLevelStr() {
        return this.levelStr;
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3110, new Class[0], Integer.TYPE))
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3110, new Class[0], Integer.TYPE)).intValue();
        // Folds levelStr, iconDiamond and icon, then adds level, using multiplier 31 and counting
        // nulls as 0. Example: levelStr null, iconDiamond 2, icon null and level 1 give
        // ((0*31+2)*31+0)*31+1 = 1923.
        int levelStrHash = this.levelStr != null ? this.levelStr.hashCode() : 0;
        int hash = ((((levelStrHash * 31) + this.iconDiamond) * 31) + (this.icon != null ? this.icon.hashCode() : 0)) * 31;
        return this.level + hash;
    }

    public void setIcon(ImageModel icon) {
        this.icon = icon;
    }

    public void setIconDiamond(int iconDiamond) {
        this.iconDiamond = iconDiamond;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelStr(String levelStr) {
        this.levelStr = levelStr;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 3109, new Class[]{Object.class}, Boolean.TYPE))
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 3109, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so subclass instances never compare equal to a GradeIcon.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GradeIcon gradeIcon = (GradeIcon) obj;
        // The int fields are checked first and end the test before any string or image comparison.
        // References match when both are null or when equals holds.
        return this.iconDiamond == gradeIcon.iconDiamond && this.level == gradeIcon.level && (this.levelStr != null ? this.levelStr.equals(gradeIcon.levelStr) : gradeIcon.levelStr == null) && (this.icon != null ? this.icon.equals(gradeIcon.icon) : gradeIcon.icon == null);
    }
}
