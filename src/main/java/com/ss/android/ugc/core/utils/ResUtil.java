/*
 * Static resource helpers that resolve through GlobalContext's context, so most of them fail with
 * a NullPointerException if called before GlobalContext.setContext. dip2Px takes its own context
 * and so does not depend on it, and getStatusBarHeight returns 0 while no context is set. The
 * pixel conversions round to nearest by adding 0.5 before truncating to int.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Reads the app's resources and screen metrics through the application context that
 * GlobalContext holds, for code that has no Context at hand.
 */
public class ResUtil {

    private ResUtil() {
    }

    public static Context getContext() {
        return GlobalContext.getContext();
    }

    private static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public static String getQuantityString(int resId, int quantity) {
        // The quantity is also passed as the single format argument, so a plural such as "%d
        // items" gets the number filled in.
        return getResources().getQuantityString(resId, quantity, quantity);
    }

    public static String getQuantityString(int resId, int quantity, Object... formatArgs) {
        return getResources().getQuantityString(resId, quantity, formatArgs);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static float getDimension(int resId) {
        return getResources().getDimension(resId);
    }

    public static int dp2Px(float dp) {
        // Example: 10.3 dp at density 2.0 gives 20.6; adding 0.5 gives 21.1, which is cast to 21.
        // The added 0.5 rounds positive values to nearest.
        return (int) (dip2Px(getContext(), dp) + 0.5f);
    }

    public static float dip2Px(Context context, float dp) {
        // Takes an explicit context, so it works without GlobalContext; the result is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int sp2px(float sp) {
        // Sp also scales with the user's font size setting, so the same number can give more
        // pixels than dp2Px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight() {
        // Returns 0 while no context is set, because StatusBarUtil checks for null.
        return StatusBarUtil.getStatusBarHeight(getContext());
    }
}
