package com.tt.android.qualitystat.util;

import android.util.Log;

import com.tt.android.qualitystat.QualityStat;

/**
 * Log output of the stat library; debug and info lines only when QualityStat.DEBUG is on.
 */
public final class QualityLogger {
    private static final String TAG = "QualityStat";

    private QualityLogger() {
    }

    public static void d(String msg) {
        if (QualityStat.DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (QualityStat.DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
