/*
 * Holds a user's honor level, with fields mapped to JSON keys through Gson's @SerializedName, and
 * implements IUserHonor over those fields. The two new-style icon getters fall back to the older
 * icons when unset. The static from() builds a new UserHonor from any IUserHonor. A UserHonor
 * source is deep-copied through a fastjson round trip, and the fields that lack setters are then
 * copied by hand. Any other source is copied through its getters by initWith. equals and hashCode
 * cover the same fields, and four methods first hand the call to a Robust patch if one is present.
 */
package com.ss.android.ugc.core.model.user.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.GradeIcon;

import java.util.ArrayList;
import java.util.List;

public class UserHonor implements IUserHonor {
    /**
     * Static hook read by PatchProxy in hashCode, from, initWith and equals. When a Robust patch
     * for the method is present, the method's own body is skipped and the patch's result is
     * returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("diamond_icon")
    private ImageModel diamondIcon;
    @SerializedName("icon")
    private ImageModel currentHonorIcon;
    @SerializedName("next_icon")
    private ImageModel nextHonorIcon;
    @SerializedName("next_name")
    private String nextHonorName;
    @SerializedName("name")
    private String currentHonorName;
    @SerializedName("total_diamond_count")
    private long totalDiamond;
    @SerializedName("now_diamond")
    private long currentDiamond;
    @SerializedName("next_diamond")
    private long nextDiamond;
    @SerializedName("im_icon")
    private ImageModel imIcon;
    @SerializedName("live_icon")
    private ImageModel liveIcon;
    @SerializedName("im_icon_with_level")
    private ImageModel imIconWithLevel;
    /**
     * The new_ icon fields are returned as they are when set. When null, getNewImIconWithLevel and
     * getNewLiveIcon return im_icon_with_level and live_icon instead.
     */
    @SerializedName("new_im_icon_with_level")
    private ImageModel newImIconWithLevel;
    @SerializedName("new_live_icon")
    private ImageModel newLiveIcon;
    @SerializedName("level")
    private int level;
    @SerializedName("grade_icon_list")
    private List<GradeIcon> gradeIconList;
    @SerializedName("grade_banner")
    private String gradeBanner;
    @SerializedName("grade_describe")
    private String gradeDescribe;
    @SerializedName("this_grade_max_diamond")
    private long thisGradeMaxDiamond;
    @SerializedName("this_grade_min_diamond")
    private long thisGradeMinDiamond;
    @SerializedName("profile_dialog_bg")
    private ImageModel profileDialogBg;  //直播荣誉弹窗背景图
    @SerializedName("profile_dialog_bg_back")
    private ImageModel profileDialogBackBg;  //直播荣誉弹窗背景图后层的图
    /**
     * This field has no setter, and neither do the new_ icons, the grade bounds or the dialog
     * backgrounds, so from() copies all seven by hand after the JSON round trip.
     */
    @SerializedName("upgrade_need_consume")
    private long upgradeNeedConsume;

    @Override
    public long getCurrentDiamond() {
        return currentDiamond;
    }

    @Override
    public ImageModel getCurrentHonorIcon() {
        return currentHonorIcon;
    }

    @Override
    public String getCurrentHonorName() {
        return currentHonorName;
    }

    @Override
    public ImageModel getDiamondIcon() {
        return diamondIcon;
    }

    @Override
    public String getGradeBanner() {
        return gradeBanner;
    }

    @Override
    public String getGradeDescribe() {
        return gradeDescribe;
    }

    @Override
    public List<GradeIcon> getGradeIconList() {
        return gradeIconList;
    }

    @Override
    public ImageModel getImIcon() {
        return imIcon;
    }

    @Override
    public ImageModel getImIconWithLevel() {
        return imIconWithLevel;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public ImageModel getLiveIcon() {
        return liveIcon;
    }

    @Override
    public long getNextDiamond() {
        return nextDiamond;
    }

    @Override
    public ImageModel getNextHonorIcon() {
        return nextHonorIcon;
    }

    @Override
    public String getNextHonorName() {
        return nextHonorName;
    }

    @Override
    public ImageModel getProfileDialogBackBg() {
        return profileDialogBackBg;
    }

    @Override
    public ImageModel getProfileDialogBg() {
        return profileDialogBg;
    }

    @Override
    public long getThisGradeMaxDiamond() {
        return thisGradeMaxDiamond;
    }

    @Override
    public long getThisGradeMinDiamond() {
        return thisGradeMinDiamond;
    }

    @Override
    public long getTotalDiamond() {
        return totalDiamond;
    }

    @Override
    public long getUpgradeNeedConsume() {
        return upgradeNeedConsume;
    }

    @Override
    public ImageModel getNewImIconWithLevel() {
        // Example: if the JSON carried only im_icon_with_level, this returns that same image. The
        // result is still null when neither field is set.
        return newImIconWithLevel != null ? newImIconWithLevel : imIconWithLevel;
    }

    @Override
    public ImageModel getNewLiveIcon() {
        return newLiveIcon != null ? newLiveIcon : liveIcon;
    }

    @Override
    public int hashCode() {
        // If a patch covers hashCode, its boxed Integer is unboxed and returned.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3147, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3147, new Class[0], Integer.TYPE)).intValue();
        }
        // Uses the 31-multiplier hash over twenty fields, with each null field counted as 0 and
        // each long folded as (int)(x ^ (x >>> 32)). For example, totalDiamond 5,000,000,000 has
        // high word 1 and low word 705,032,704, so it folds to 705,032,705. gradeBanner and
        // upgradeNeedConsume are left out, matching equals, so any new field must be added to both
        // methods or to neither.
        return ((((((((((((((((((((((((((((((((((((((this.diamondIcon != null ? this.diamondIcon.hashCode() : 0) * 31) + (this.currentHonorIcon != null ? this.currentHonorIcon.hashCode() : 0)) * 31) + (this.nextHonorIcon != null ? this.nextHonorIcon.hashCode() : 0)) * 31) + (this.nextHonorName != null ? this.nextHonorName.hashCode() : 0)) * 31) + (this.currentHonorName != null ? this.currentHonorName.hashCode() : 0)) * 31) + ((int) (this.totalDiamond ^ (this.totalDiamond >>> 32)))) * 31) + ((int) (this.currentDiamond ^ (this.currentDiamond >>> 32)))) * 31) + ((int) (this.nextDiamond ^ (this.nextDiamond >>> 32)))) * 31) + (this.imIcon != null ? this.imIcon.hashCode() : 0)) * 31) + (this.imIconWithLevel != null ? this.imIconWithLevel.hashCode() : 0)) * 31) + (this.newImIconWithLevel != null ? this.newImIconWithLevel.hashCode() : 0)) * 31) + (this.liveIcon != null ? this.liveIcon.hashCode() : 0)) * 31) + (this.newLiveIcon != null ? this.newLiveIcon.hashCode() : 0)) * 31) + this.level) * 31) + (this.gradeIconList != null ? this.gradeIconList.hashCode() : 0)) * 31) + (this.gradeDescribe != null ? this.gradeDescribe.hashCode() : 0)) * 31) + ((int) (this.thisGradeMaxDiamond ^ (this.thisGradeMaxDiamond >>> 32)))) * 31) + ((int) (this.thisGradeMinDiamond ^ (this.thisGradeMinDiamond >>> 32)))) * 31) + (this.profileDialogBg != null ? this.profileDialogBg.hashCode() : 0)) * 31) + (this.profileDialogBackBg != null ? this.profileDialogBackBg.hashCode() : 0);
    }

    /**
     * Plain setters for fifteen fields. fastjson's parseObject in from() fills the copy through
     * setters, so a field with a setter here is carried by the round trip, and a field without one
     * must be copied by hand there.
     */
    public void setCurrentDiamond(long currentDiamond) {
        this.currentDiamond = currentDiamond;
    }

    public void setCurrentHonorIcon(ImageModel currentHonorIcon) {
        this.currentHonorIcon = currentHonorIcon;
    }

    public void setCurrentHonorName(String currentHonorName) {
        this.currentHonorName = currentHonorName;
    }

    public void setDiamondIcon(ImageModel diamondIcon) {
        this.diamondIcon = diamondIcon;
    }

    public void setGradeBanner(String banner) {
        this.gradeBanner = banner;
    }

    public void setGradeDescribe(String gradeDescribe) {
        this.gradeDescribe = gradeDescribe;
    }

    public void setGradeIconList(List<GradeIcon> gradeIconList) {
        this.gradeIconList = gradeIconList;
    }

    public void setImIcon(ImageModel imIcon) {
        this.imIcon = imIcon;
    }

    public void setImIconWithLevel(ImageModel imIconWithLevel) {
        this.imIconWithLevel = imIconWithLevel;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLiveIcon(ImageModel liveIcon) {
        this.liveIcon = liveIcon;
    }

    public void setNextDiamond(long nextDiamond) {
        this.nextDiamond = nextDiamond;
    }

    public void setNextHonorIcon(ImageModel nextHonorIcon) {
        this.nextHonorIcon = nextHonorIcon;
    }

    public void setNextHonorName(String nextHonorName) {
        this.nextHonorName = nextHonorName;
    }

    public void setTotalDiamond(long totalDiamond) {
        this.totalDiamond = totalDiamond;
    }

    /**
     * Returns null for a null source. A UserHonor source takes the JSON path, which builds new
     * ImageModel and GradeIcon objects. Any other IUserHonor goes through initWith, which keeps
     * the source's image objects and copies only the list container.
     */
    public static UserHonor from(@Nullable IUserHonor userHonor) {
        if (PatchProxy.isSupport(new Object[]{userHonor}, null, changeQuickRedirect, true, 3145, new Class[]{IUserHonor.class}, UserHonor.class)) {
            return (UserHonor) PatchProxy.accessDispatch(new Object[]{userHonor}, null, changeQuickRedirect, true, 3145, new Class[]{IUserHonor.class}, UserHonor.class);
        } else if (userHonor == null) {
            return null;
        } else {
            if (userHonor instanceof UserHonor) {
                UserHonor source = (UserHonor) userHonor;
                // toJSONString reads public getters and parseObject writes through setters, so
                // only the setter-backed fields arrive here. The fallback value from
                // getNewImIconWithLevel is serialized but then dropped, because that key has no
                // setter.
                UserHonor copy = JSON.parseObject(JSON.toJSONString(userHonor), UserHonor.class);
                // Raw fields are read instead of getters, so a null new icon stays null rather
                // than taking the fallback image. Each image is cloned through copyImage.
                copy.newImIconWithLevel = copyImage(source.newImIconWithLevel);
                copy.newLiveIcon = copyImage(source.newLiveIcon);
                copy.profileDialogBg = copyImage(source.profileDialogBg);
                copy.profileDialogBackBg = copyImage(source.profileDialogBackBg);
                // The grade bounds and upgrade cost are primitives without setters, so they are
                // assigned directly.
                copy.thisGradeMaxDiamond = source.thisGradeMaxDiamond;
                copy.thisGradeMinDiamond = source.thisGradeMinDiamond;
                copy.upgradeNeedConsume = source.upgradeNeedConsume;
                return copy;
            }
            // Other IUserHonor implementations are read through the interface getters alone.
            UserHonor honor = new UserHonor();
            honor.initWith(userHonor);
            return honor;
        }
    }

    private static ImageModel copyImage(ImageModel image) {
        // Null stays null. Otherwise the result is a new ImageModel parsed from the source's JSON
        // form, so it is a different object from the source.
        return image == null ? null : JSON.parseObject(JSON.toJSONString(image), ImageModel.class);
    }

    /**
     * Called only from from(), on a freshly created instance. Images are stored by reference.
     * gradeIconList gets a new ArrayList holding the same GradeIcon elements, so adding to or
     * removing from one list leaves the other unchanged.
     */
    private void initWith(@NonNull IUserHonor userHonor) {
        if (PatchProxy.isSupport(new Object[]{userHonor}, this, changeQuickRedirect, false, 3144, new Class[]{IUserHonor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userHonor}, this, changeQuickRedirect, false, 3144, new Class[]{IUserHonor.class}, Void.TYPE);
            return;
        }
        this.diamondIcon = userHonor.getDiamondIcon();
        this.currentHonorIcon = userHonor.getCurrentHonorIcon();
        this.nextHonorIcon = userHonor.getNextHonorIcon();
        this.nextHonorName = userHonor.getNextHonorName();
        this.currentHonorName = userHonor.getCurrentHonorName();
        this.totalDiamond = userHonor.getTotalDiamond();
        this.currentDiamond = userHonor.getCurrentDiamond();
        this.nextDiamond = userHonor.getNextDiamond();
        this.imIcon = userHonor.getImIcon();
        this.imIconWithLevel = userHonor.getImIconWithLevel();
        // Reads through the getter, so a source that applies the same fallback as UserHonor stores
        // its imIconWithLevel here when its new icon is unset. The same holds for newLiveIcon
        // below.
        this.newImIconWithLevel = userHonor.getNewImIconWithLevel();
        this.level = userHonor.getLevel();
        this.liveIcon = userHonor.getLiveIcon();
        this.newLiveIcon = userHonor.getNewLiveIcon();
        // The null check is needed because the ArrayList copy constructor throws on a null
        // collection.
        this.gradeIconList = userHonor.getGradeIconList() == null ? null : new ArrayList<>(userHonor.getGradeIconList());
        this.gradeDescribe = userHonor.getGradeDescribe();
        this.gradeBanner = userHonor.getGradeBanner();
        this.upgradeNeedConsume = userHonor.getUpgradeNeedConsume();
        this.thisGradeMaxDiamond = userHonor.getThisGradeMaxDiamond();
        this.thisGradeMinDiamond = userHonor.getThisGradeMinDiamond();
        this.profileDialogBg = userHonor.getProfileDialogBg();
        this.profileDialogBackBg = userHonor.getProfileDialogBackBg();
    }

    @Override
    public boolean equals(Object o) {
        // If a patch covers equals, its boxed Boolean is unboxed and returned.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 3146, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 3146, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            // Comparing getClass means a subclass instance never equals a plain UserHonor, which
            // keeps equals symmetric.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            UserHonor userHonor = (UserHonor) o;
            // The primitive fields are checked first, as a cheap early exit.
            if (this.totalDiamond != userHonor.totalDiamond || this.currentDiamond != userHonor.currentDiamond || this.nextDiamond != userHonor.nextDiamond || this.level != userHonor.level) {
                return false;
            }
            // Object fields compare with equals, and null matches only null. Raw fields are
            // compared rather than getters, so two honors whose getNewLiveIcon both return the
            // same fallback image still differ when one has newLiveIcon set and the other has it
            // null. gradeBanner and upgradeNeedConsume are not compared.
            return (this.diamondIcon == null ? userHonor.diamondIcon == null : this.diamondIcon.equals(userHonor.diamondIcon)) && (this.currentHonorIcon == null ? userHonor.currentHonorIcon == null : this.currentHonorIcon.equals(userHonor.currentHonorIcon)) && (this.nextHonorIcon == null ? userHonor.nextHonorIcon == null : this.nextHonorIcon.equals(userHonor.nextHonorIcon)) && (this.nextHonorName == null ? userHonor.nextHonorName == null : this.nextHonorName.equals(userHonor.nextHonorName)) && (this.currentHonorName == null ? userHonor.currentHonorName == null : this.currentHonorName.equals(userHonor.currentHonorName)) && (this.imIcon == null ? userHonor.imIcon == null : this.imIcon.equals(userHonor.imIcon)) && (this.imIconWithLevel == null ? userHonor.imIconWithLevel == null : this.imIconWithLevel.equals(userHonor.imIconWithLevel)) && (this.newImIconWithLevel == null ? userHonor.newImIconWithLevel == null : this.newImIconWithLevel.equals(userHonor.newImIconWithLevel)) && (this.liveIcon == null ? userHonor.liveIcon == null : this.liveIcon.equals(userHonor.liveIcon)) && (this.newLiveIcon == null ? userHonor.newLiveIcon == null : this.newLiveIcon.equals(userHonor.newLiveIcon)) && (this.gradeIconList == null ? userHonor.gradeIconList == null : this.gradeIconList.equals(userHonor.gradeIconList)) && this.thisGradeMinDiamond == userHonor.thisGradeMinDiamond && this.thisGradeMaxDiamond == userHonor.thisGradeMaxDiamond && (this.profileDialogBg == null ? userHonor.profileDialogBg == null : this.profileDialogBg.equals(userHonor.profileDialogBg)) && (this.profileDialogBackBg == null ? userHonor.profileDialogBackBg == null : this.profileDialogBackBg.equals(userHonor.profileDialogBackBg)) && (this.gradeDescribe == null ? userHonor.gradeDescribe == null : this.gradeDescribe.equals(userHonor.gradeDescribe));
        }
    }
}
