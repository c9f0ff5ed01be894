package com.android.ttcjpaysdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Small helpers the SDK's pages share: a guard against double taps, dp to px, the network check
 * and toasts.
 */
public class ClickUtils {
    /** Taps closer together than this count as one. */
    public static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True for the first tap; false for another one within MIN_CLICK_INTERVAL.
     */
    public static synchronized boolean isClickValid() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL && now >= lastClickTime) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static int dipToPX(Context context, float dp) {
        if (context == null) {
            return (int) (dp * 2 + 0.5f);
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void displayToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
