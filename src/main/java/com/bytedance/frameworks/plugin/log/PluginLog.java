package com.bytedance.frameworks.plugin.log;

import android.util.Log;

import com.bytedance.frameworks.plugin.Mira;

/**
 * Log output of the plugin framework; debug lines only in Mira's debug mode.
 */
public final class PluginLog {
    private static final String TAG = "Mira";

    private PluginLog() {
    }

    public static void d(String msg) {
        if (Mira.isDebug()) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
