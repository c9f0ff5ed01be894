/*
 * Forwards to android.util.Log under one fixed tag; String.valueOf turns a null message into
 * "null", so Log always gets a string.
 */
package com.ss.android.excitingvideo.utils;

import android.util.Log;

/** The exciting video SDK's log. */
public final class SSLog {
    private static final String TAG = "ExcitingVideoAd";

    private SSLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
