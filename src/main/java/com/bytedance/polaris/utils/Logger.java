/*
 * Wraps android.util.Log for Polaris, using either the caller's tag or a fixed one for stack
 * traces.
 */
package com.bytedance.polaris.utils;

import android.util.Log;

/**
 * Polaris's log: debug lines under a tag, or a throwable's stack trace.
 */
public class Logger {
    private static final String TAG = "Polaris";

    private Logger() {
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void d(Throwable tr) {
        // Uses the fixed tag and logs the whole stack trace as the message.
        Log.d(TAG, Log.getStackTraceString(tr));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
