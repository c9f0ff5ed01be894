/*
 * Each log call bumps its own counter, builds a one-element JSON array with record and hands it to
 * the upload API on the IO scheduler; the three counters are independent and start at zero for
 * each instance.
 */
package com.ss.android.ugc.live.onedraw;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;

/**
 * Logs the one-draw feed's requests, failures and retries as event_v3 records, each sent at once
 * to /hotsoon/upload/applog/ with the running counts of this process. A failed upload is dropped.
 */
public class OneDrawConfig {
    static final String EVENT_REQ = "one_draw_feed_req";
    static final String EVENT_ERROR = "one_draw_feed_error";
    static final String EVENT_RETRY = "one_draw_feed_retry";

    private final IEventLogUploadApi api;
    private int reqCount;
    private int errorCount;
    private int retryCount;

    public OneDrawConfig(IEventLogUploadApi api) {
        this.api = api;
    }

    public void logFeedReq() {
        // Pre-increment, so the first request is reported with count 1.
        upload(EVENT_REQ, ++reqCount);
    }

    public void logFeedError() {
        upload(EVENT_ERROR, ++errorCount);
    }

    public void logFeedRetry() {
        upload(EVENT_RETRY, ++retryCount);
    }

    static String record(String event, int count, long time) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("count", count);
        JSONObject record = new JSONObject();
        record.put("event", event);
        record.put("params", params);
        record.put("local_time_ms", time);
        // For one_draw_feed_req, count 1 and time 1000 this gives an array holding one object with
        // that event, params {count: 1} and local_time_ms 1000.
        return new JSONArray().put(record).toString();
    }

    private void upload(String event, int count) {
        try {
            // Both subscribe callbacks are empty, so neither the response nor an error reaches the
            // caller, and the counter has already moved even when the upload fails.
            api.eventlogApi(System.currentTimeMillis(), record(event, count, System.currentTimeMillis()))
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                    }, throwable -> {
                    });
        } catch (JSONException ignored) {
        }
    }
}
