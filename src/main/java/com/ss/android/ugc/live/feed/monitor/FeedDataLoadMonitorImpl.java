/*
 * Reports per-feed loading figures to LiveMonitor: page shows, refresh and load-more timing with
 * item counts, how a pull-to-refresh went, and cover load times. Request-start calls store a time
 * under the feed's label, and the matching response call removes it to measure the duration. Only
 * the refresh and load-more timing touches shared state, and those methods are synchronized. The
 * other reports build fresh JSON objects and keep no state.
 */
package com.ss.android.ugc.live.feed.monitor;

import com.ss.android.ugc.core.depend.FeedDataLoadMonitor;
import com.ss.android.ugc.core.depend.RefreshType;
import com.ss.android.ugc.core.log.LiveMonitor;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reports, per feed, how long refreshes and load-mores took, how many items came, how a refresh
 * was started, and how long covers took to load.
 */
@Singleton
public class FeedDataLoadMonitorImpl implements FeedDataLoadMonitor {
    /**
     * Keyed by label, not by FeedDataKey. Keys with the same label, and every null key (label ""),
     * share one timing slot.
     */
    private final Map<String, Long> refreshStart = new HashMap<>();
    private final Map<String, Long> loadMoreStart = new HashMap<>();

    @Inject
    public FeedDataLoadMonitorImpl() {
    }

    /**
     * Turns a null key into the label "", so reports and map lookups never see a null label.
     */
    private static String label(FeedDataKey key) {
        return key == null ? "" : key.getLabel();
    }

    @Override
    public void onRefreshPageShow(FeedDataKey feedDataKey) {
        // Always status 1. This counts page shows rather than measuring success.
        LiveMonitor.monitorStatusRate("hotsoon_feed_page_show", 1, extra(feedDataKey, null, 0));
    }

    @Override
    public synchronized void onRefreshRequestStart(FeedDataKey feedDataKey) {
        refreshStart.put(label(feedDataKey), System.currentTimeMillis());
    }

    @Override
    public synchronized void onLoadMoreRequestStart(FeedDataKey feedDataKey) {
        loadMoreStart.put(label(feedDataKey), System.currentTimeMillis());
    }

    @Override
    public synchronized void onRefreshResponse(FeedDataKey feedDataKey, ListResponse<FeedItem> response) {
        // Removing the start means a second response without a new request start is reported
        // without a duration.
        report("hotsoon_feed_refresh_data", feedDataKey, refreshStart.remove(label(feedDataKey)), response);
    }

    @Override
    public synchronized void onLoadMoreResponse(FeedDataKey feedDataKey, ListResponse<FeedItem> response) {
        report("hotsoon_feed_loadmore_data", feedDataKey, loadMoreStart.remove(label(feedDataKey)), response);
    }

    @Override
    public void onRefreshTouchUp(FeedDataKey feedDataKey, RefreshType refreshType, boolean refreshSuccess) {
        // A null refresh type is sent as "", and any other value as its enum constant name, such
        // as the name of RefreshType.PRE_FEED.
        JSONObject extra = extra(feedDataKey, "refresh_type", refreshType == null ? "" : refreshType.name());
        LiveMonitor.monitorStatusRate("hotsoon_feed_refresh_touch", refreshSuccess ? 1 : 0, extra);
    }

    @Override
    public void onFeedCoverLoaded(FeedDataKey feedDataKey, FeedItem feedItem, ImageModel imageModel, long loadTimeMs) {
        cover(feedDataKey, 1, loadTimeMs);
    }

    @Override
    public void onFeedCoverLoadFailed(FeedDataKey feedDataKey, FeedItem feedItem, ImageModel imageModel, long loadTimeMs) {
        cover(feedDataKey, 0, loadTimeMs);
    }

    /**
     * Unlike page responses, a cover always carries a duration, because the caller measures the
     * load time. Status 1 means loaded and 0 means failed.
     */
    private static void cover(FeedDataKey key, int status, long loadTimeMs) {
        JSONObject duration = new JSONObject();
        put(duration, "duration", loadTimeMs);
        LiveMonitor.monitorStatusAndDuration("hotsoon_feed_cover_load", status, duration, extra(key, null, 0));
    }

    private static void report(String service, FeedDataKey key, Long start, ListResponse<FeedItem> response) {
        // A null response, or one with null data, counts as 0 items.
        int count = response == null || response.data == null ? 0 : response.data.size();
        JSONObject duration = new JSONObject();
        if (start != null) {
            put(duration, "duration", System.currentTimeMillis() - start);
        }
        // Status comes from the item count, not from the request's outcome. For example, 20 items
        // give status 1, while an empty page is reported as status 0 just like a failed one.
        LiveMonitor.monitorStatusAndDuration(service, count > 0 ? 1 : 0, duration, extra(key, "count", count));
    }

    /**
     * Each report carries the label. A second field is added only when a name is given, as with
     * count or refresh_type.
     */
    private static JSONObject extra(FeedDataKey key, String name, Object value) {
        JSONObject extra = new JSONObject();
        put(extra, "label", label(key));
        if (name != null) {
            put(extra, name, value);
        }
        return extra;
    }

    /**
     * A JSONException only drops that one field, so the report is still sent.
     */
    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
