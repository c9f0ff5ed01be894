/*
 * Times one cover image load and reports the outcome twice: first to the feed data load monitor,
 * with the elapsed milliseconds, then to the card's callback. Either receiver may be null, and a
 * null one is skipped.
 */
package com.ss.android.ugc.live.app.image;

import android.os.SystemClock;

import com.ss.android.ugc.core.depend.FeedDataLoadMonitor;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.live.feed.monitor.ApiMonitor;

/**
 * Watches the load of one feed cover: reports its time (from the load start) to the feed's data
 * load monitor as loaded or failed, and tells the card through ResultCallback.
 */
public class CoverLoadListener implements ImageUtil.IImageLoadListener {
    public interface ResultCallback {
        void onResult(boolean success, String errorMessage);
    }

    private final ImageModel coverModel;
    private final FeedDataKey feedDataKey;
    private final FeedItem feedItem;
    private final String mediaId;
    private final ApiMonitor apiMonitor;
    private final FeedDataLoadMonitor dataLoadMonitor;
    private final ResultCallback callback;
    /**
     * Starts at construction, so a load that never calls onLoadStarted is still timed from when
     * the listener was made; onLoadStarted moves the start to the real one. elapsedRealtime is
     * monotonic, so changes to the device clock do not skew the span.
     */
    private long startTime = SystemClock.elapsedRealtime();

    public CoverLoadListener(ImageModel coverModel, FeedDataKey feedDataKey, FeedItem feedItem, String mediaId,
                             ApiMonitor apiMonitor, FeedDataLoadMonitor dataLoadMonitor, ResultCallback callback) {
        this.coverModel = coverModel;
        this.feedDataKey = feedDataKey;
        this.feedItem = feedItem;
        this.mediaId = mediaId;
        this.apiMonitor = apiMonitor;
        this.dataLoadMonitor = dataLoadMonitor;
        this.callback = callback;
    }

    public String getMediaId() {
        return mediaId;
    }

    @Override
    public void onLoadStarted() {
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onSuccess(ImageModel imageModel) {
        if (dataLoadMonitor != null) {
            // For example, a load that started at 5000 ms elapsed and finished at 5320 ms reports
            // 320 ms.
            dataLoadMonitor.onFeedCoverLoaded(feedDataKey, feedItem, coverModel, SystemClock.elapsedRealtime() - startTime);
        }
        if (callback != null) {
            callback.onResult(true, null);
        }
    }

    @Override
    public void onFailed(Exception exc) {
        if (dataLoadMonitor != null) {
            dataLoadMonitor.onFeedCoverLoadFailed(feedDataKey, feedItem, coverModel, SystemClock.elapsedRealtime() - startTime);
        }
        if (callback != null) {
            // The message is null when the loader passes no exception or the exception carries no
            // message.
            callback.onResult(false, exc == null ? null : exc.getMessage());
        }
    }
}
