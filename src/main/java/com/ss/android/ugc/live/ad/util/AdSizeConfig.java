package com.ss.android.ugc.live.ad.util;

/**
 * Sizes that override the feed ad layout's defaults, in pixels. 0 means no override; none is set
 * unless a caller sets one.
 */
public final class AdSizeConfig {
    private static float sVideoTitleSizeBig;
    private static float sHeadImageSizeSmall;

    private AdSizeConfig() {
    }

    public static float getVideoTitleSizeBig() {
        return sVideoTitleSizeBig;
    }

    public static float getHeadImageSizeSmall() {
        return sHeadImageSizeSmall;
    }

    public static void setSizes(float videoTitleSizeBig, float headImageSizeSmall) {
        sVideoTitleSizeBig = videoTitleSizeBig;
        sHeadImageSizeSmall = headImageSizeSmall;
    }
}
