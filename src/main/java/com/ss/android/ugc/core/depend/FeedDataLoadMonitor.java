/*
 * Callback contract for feed loading events: page show, refresh and load-more request starts and
 * responses, release of a refresh gesture, and cover image load success or failure. Each event is
 * keyed by the FeedDataKey of the feed it belongs to.
 */
package com.ss.android.ugc.core.depend;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;

public interface FeedDataLoadMonitor {

    void onRefreshPageShow(FeedDataKey feedDataKey);

    void onRefreshRequestStart(FeedDataKey feedDataKey);

    void onLoadMoreRequestStart(FeedDataKey feedDataKey);

    void onRefreshResponse(FeedDataKey feedDataKey, ListResponse<FeedItem> response);

    void onLoadMoreResponse(FeedDataKey feedDataKey, ListResponse<FeedItem> response);

    /**
     * Carries the RefreshType that started the refresh together with whether it succeeded.
     */
    void onRefreshTouchUp(FeedDataKey feedDataKey, RefreshType refreshType
            , boolean refreshSuccess);

    /**
     * @param imageModel  cover model
     * @param loadTimeMs  loading time ms
     */
    void onFeedCoverLoaded(FeedDataKey feedDataKey, FeedItem feedItem,
                           ImageModel imageModel, long loadTimeMs);

    void onFeedCoverLoadFailed(FeedDataKey feedDataKey, FeedItem feedItem,
                               ImageModel imageModel, long loadTimeMs);

}
