package com.ss.android.ugc.push.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Pair;

/**
 * Device memory as the system reports it.
 */
public final class MemoryUtils {
    private MemoryUtils() {
    }

    /** (total memory, available memory) in bytes; null when the system gives no answer. */
    public static Pair<Long, Long> getMemoryMsg(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return new Pair<>(info.totalMem, info.availMem);
    }
}
