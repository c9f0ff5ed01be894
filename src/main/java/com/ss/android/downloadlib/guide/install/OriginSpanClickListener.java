package com.ss.android.downloadlib.guide.install;

import android.os.SystemClock;

/**
 * Remembers when the install guide was last shown, so that it is not shown again too soon.
 */
public class OriginSpanClickListener {
    private static volatile long sLastShowTime = -1;

    public static void recordShowInstallGuideTime() {
        sLastShowTime = SystemClock.elapsedRealtime();
    }

    /** -1 when the guide has not been shown in this process. */
    public static long getLastShowInstallGuideTime() {
        return sLastShowTime;
    }
}
