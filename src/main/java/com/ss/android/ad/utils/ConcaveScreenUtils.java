package com.ss.android.ad.utils;

import android.content.Context;

/**
 * Notched ("concave") screens of OPPO/vivo and Huawei phones, which those makers report through
 * their own system features.
 */
public final class ConcaveScreenUtils {
    private ConcaveScreenUtils() {
    }

    /** OPPO and vivo declare their notch as a system feature. */
    public static boolean isOVConcaveScreen(Context context) {
        if (context == null) {
            return false;
        }
        android.content.pm.PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
                || pm.hasSystemFeature("vivo.hardware.holeshape");
    }

    /** Huawei reports its notch through HwNotchSizeUtil, which only its phones have. */
    public static boolean isHWConcaveScreen(Context context) {
        return getHWConcaveScreenSize(context) != null;
    }

    /** The notch height in px on a Huawei phone, 0 elsewhere. */
    public static int getHWConcaveScreenHeight(Context context) {
        int[] size = getHWConcaveScreenSize(context);
        return size == null ? 0 : size[1];
    }

    private static int[] getHWConcaveScreenSize(Context context) {
        if (context == null) {
            return null;
        }
        try {
            Class<?> util = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            if (!(Boolean) util.getMethod("hasNotchInScreen").invoke(null)) {
                return null;
            }
            return (int[]) util.getMethod("getNotchSize").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
