package com.ss.android.ugc.live.minor.timelock;

import android.os.SystemClock;

import com.ss.android.ugc.core.properties.Property;

/**
 * Counts the watch time of minor mode toward the time lock
 * (SettingKeys2.MINOR_CONTROL_TIME_LOCK_LIMIT). Entering the password restarts the count.
 */
public final class MinorTimeLockManager {
    /** Elapsed realtime at which the current count started. */
    public static final Property<Long> TIME_LOCK_START = new Property<>("minor_time_lock_start", 0L);
    /** Wall clock time of the last password entry at the time lock. */
    public static final Property<Long> LAST_TIME_LOCK_UNLOCK = new Property<>("minor_last_time_lock_unlock", 0L);

    private MinorTimeLockManager() {
    }

    /** @param fromTimeLock whether the password was entered at the time lock (not the curfew) */
    public static void resetTime(boolean fromTimeLock) {
        TIME_LOCK_START.setValue(SystemClock.elapsedRealtime());
        if (fromTimeLock) {
            LAST_TIME_LOCK_UNLOCK.setValue(System.currentTimeMillis());
        }
    }
}
