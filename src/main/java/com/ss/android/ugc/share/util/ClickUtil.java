package com.ss.android.ugc.share.util;

import android.os.SystemClock;

/**
 * Tells a second click on the same view within half a second from a fresh one.
 */
public class ClickUtil {
    private static final long INTERVAL = 500L;
    private static int lastId;
    private static long lastTime;

    private ClickUtil() {
    }

    public static boolean isDoubleClick(int id) {
        long now = SystemClock.elapsedRealtime();
        boolean isDouble = id == lastId && now - lastTime < INTERVAL;
        lastId = id;
        lastTime = now;
        return isDouble;
    }
}
