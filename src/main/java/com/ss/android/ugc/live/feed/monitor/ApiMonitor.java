/*
 * Times feed refresh and load-more requests per feed label and reports each response's status,
 * duration and error details to LiveMonitor. A request call stores the start time under its label,
 * and the matching response call removes it to work out the duration. The two kinds of request
 * keep separate maps, so a refresh and a load-more of the same feed can be timed at once.
 */
package com.ss.android.ugc.live.feed.monitor;

import com.ss.android.ugc.core.log.LiveMonitor;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Times feed refresh and load-more requests per feed label and reports their status and duration
 * to the monitor.
 */
@Singleton
public class ApiMonitor {
    private static final String SERVICE_REFRESH = "hotsoon_feed_refresh";
    private static final String SERVICE_LOAD_MORE = "hotsoon_feed_loadmore";

    /**
     * Start times keyed by feed label. A second request for the same label before its response
     * overwrites the first time, so the duration is measured from the latest request.
     */
    private final Map<String, Long> refreshStart = new HashMap<>();
    private final Map<String, Long> loadMoreStart = new HashMap<>();

    @Inject
    public ApiMonitor() {
    }

    /**
     * The auto flag is not stored here; the refresh response reports it through its own auto
     * parameter.
     */
    public synchronized void onFeedRefreshRequest(String label, boolean auto) {
        refreshStart.put(label, System.currentTimeMillis());
    }

    public synchronized void onFeedLoadmoreRequest(String label) {
        loadMoreStart.put(label, System.currentTimeMillis());
    }

    /**
     * @param status 1 for success, 0 for failure
     * @param cost   the server-side cost the response carried, 0 if unknown
     */
    public synchronized void onFeedRefreshResponse(String label, int status, String error, long errorCode, boolean auto, long cost) {
        JSONObject extra = extra(label, error, errorCode, cost);
        put(extra, "auto", auto ? 1 : 0);
        // The start is removed, not read. A duplicate response for the same label therefore finds
        // no start and is reported without a duration.
        report(SERVICE_REFRESH, refreshStart.remove(label), status, extra);
    }

    public synchronized void onFeedLoadmoreResponse(String label, int status, String error, long errorCode, long cost) {
        report(SERVICE_LOAD_MORE, loadMoreStart.remove(label), status, extra(label, error, errorCode, cost));
    }

    /**
     * Fields sent with both kinds of response. For example, label "video", error null, errorCode 0
     * and cost 120 give label, error, error_code 0 and server_cost 120. JSONObject.put with a null
     * value drops the key, so a null error is simply left out.
     */
    private static JSONObject extra(String label, String error, long errorCode, long cost) {
        JSONObject extra = new JSONObject();
        put(extra, "label", label);
        put(extra, "error", error);
        put(extra, "error_code", errorCode);
        put(extra, "server_cost", cost);
        return extra;
    }

    private static void report(String service, Long start, int status, JSONObject extra) {
        JSONObject duration = new JSONObject();
        // A response without a recorded request has no duration to report.
        if (start != null) {
            put(duration, "duration", System.currentTimeMillis() - start);
        }
        LiveMonitor.monitorStatusAndDuration(service, status, duration, extra);
    }

    /**
     * A JSONException only drops that one field, so a report is still sent.
     */
    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
