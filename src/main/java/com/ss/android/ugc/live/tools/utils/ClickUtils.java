package com.ss.android.ugc.live.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.SparseArray;
import android.util.TypedValue;
import android.widget.Toast;

/**
 * Guards against repeated taps: a click on the same view id within the interval counts as a
 * double click and is dropped. Also the small helpers the click handlers use.
 */
public final class ClickUtils {
    static final long DEFAULT_INTERVAL = 500L;

    private static final SparseArray<Long> lastClickTimes = new SparseArray<>();
    private static long lastValidClickTime;

    private ClickUtils() {
    }

    public static boolean isDoubleClick(int viewId) {
        return isDoubleClick(viewId, DEFAULT_INTERVAL);
    }

    /**
     * True when the same id was clicked less than interval ms ago; otherwise records this click
     * and returns false.
     */
    public static synchronized boolean isDoubleClick(int viewId, long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickTimes.get(viewId);
        if (last != null && now - last < interval) {
            return true;
        }
        lastClickTimes.put(viewId, now);
        return false;
    }

    /** True for the first click of any view after DEFAULT_INTERVAL ms without one. */
    public static synchronized boolean isClickValid() {
        long now = SystemClock.elapsedRealtime();
        if (lastValidClickTime != 0 && now - lastValidClickTime < DEFAULT_INTERVAL) {
            return false;
        }
        lastValidClickTime = now;
        return true;
    }

    public static int dipToPX(Context context, float dip) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static void displayToast(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
