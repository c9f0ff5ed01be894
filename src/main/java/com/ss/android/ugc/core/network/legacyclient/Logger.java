/*
 * Holds a static debug switch that debug() turns on; d and e return at once while it is off.
 */
package com.ss.android.ugc.core.network.legacyclient;

import com.meituan.robust.ChangeQuickRedirect;

public class Logger {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean isDebug;

    public static void debug() {
        isDebug = true;
    }

    public static void d(String tag, String message) {
        if (!isDebug) {
            return;
        }
    }

    public static void e(String tag, String message) {
        if (!isDebug) {
            return;
        }
    }
}
