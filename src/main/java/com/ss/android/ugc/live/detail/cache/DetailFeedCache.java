/*
 * Measures the milliseconds since a start time the caller supplies and sends them, with a label,
 * to the monitor under one fixed event name; the single enum constant is the shared instance.
 */
package com.ss.android.ugc.live.detail.cache;

import com.ss.android.ugc.core.log.LiveMonitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports how long feed covers took to show, per feed.
 */
public enum DetailFeedCache {
    INSTANCE;

    public void reportVideoCoverLoad(long startTime, String label) {
        JSONObject duration = new JSONObject();
        JSONObject extra = new JSONObject();
        try {
            // For example, a start of 1000 and a current time of 1350 give 350.
            duration.put("duration", System.currentTimeMillis() - startTime);
            extra.put("label", label);
        } catch (JSONException ignored) {
        }
        LiveMonitor.monitorDuration("hotsoon_feed_cover_load", duration, extra);
    }
}
