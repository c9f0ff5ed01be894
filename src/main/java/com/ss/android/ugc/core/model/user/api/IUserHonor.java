/*
 * Declares read-only access to a user's honor and grade data: current and next honor names and
 * icons, diamond counts, level, grade icons and bounds, and profile dialog backgrounds. UserHonor
 * implements it and adds setters for some fields.
 */
package com.ss.android.ugc.core.model.user.api;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.GradeIcon;

import java.util.List;

public interface IUserHonor {
    ImageModel getDiamondIcon();

    ImageModel getCurrentHonorIcon();

    ImageModel getNextHonorIcon();

    String getNextHonorName();

    String getCurrentHonorName();

    long getTotalDiamond();

    long getCurrentDiamond();

    long getNextDiamond();

    ImageModel getImIcon();

    ImageModel getLiveIcon();

    ImageModel getImIconWithLevel();

    /**
     * In UserHonor, these two new-style icons fall back to the older ones when unset.
     */
    ImageModel getNewImIconWithLevel();

    ImageModel getNewLiveIcon();

    int getLevel();

    List<GradeIcon> getGradeIconList();

    String getGradeBanner();

    String getGradeDescribe();

    long getThisGradeMaxDiamond();

    long getThisGradeMinDiamond();

    ImageModel getProfileDialogBg();

    ImageModel getProfileDialogBackBg();

    long getUpgradeNeedConsume();
}
