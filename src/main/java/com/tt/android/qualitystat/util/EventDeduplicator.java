package com.tt.android.qualitystat.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the last event of each type, to tell a repeat of the same event within an interval.
 */
public final class EventDeduplicator {
    private static final Map<String, String> lastDetail = new HashMap<>();
    private static final Map<String, Long> lastTime = new HashMap<>();

    private EventDeduplicator() {
    }

    /**
     * True when the last event of this type had the same detail and came less than interval ms
     * ago; otherwise this event becomes the last one.
     */
    public static synchronized boolean isDuplicateEvent(String type, String detail, long interval) {
        long now = System.currentTimeMillis();
        Long time = lastTime.get(type);
        if (time != null && now - time < interval && detail != null && detail.equals(lastDetail.get(type))) {
            return true;
        }
        lastDetail.put(type, detail);
        lastTime.put(type, now);
        return false;
    }

    public static synchronized void removeEventRecord(String type) {
        lastDetail.remove(type);
        lastTime.remove(type);
    }
}
