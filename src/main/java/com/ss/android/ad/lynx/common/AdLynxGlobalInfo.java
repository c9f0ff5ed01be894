/*
 * Holds a process-wide debug flag; in debug mode LynxErrorHandler throws errors instead of
 * reporting them.
 */
package com.ss.android.ad.lynx.common;

public class AdLynxGlobalInfo {
    private static boolean sIsDebugMode;

    public static boolean isDebugMode() {
        return sIsDebugMode;
    }

    public static void setIsDebugMode(boolean isDebug) {
        sIsDebugMode = isDebug;
        if (sIsDebugMode) {
        }
    }
}
