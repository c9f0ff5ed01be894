package com.ss.android.ad.utils;

import android.content.Context;

/** dp and px conversions with the screen's density. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** px in dp, rounded to the nearest whole dp. */
    public static int px2dip(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
