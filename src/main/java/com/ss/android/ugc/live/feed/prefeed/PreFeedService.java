package com.ss.android.ugc.live.feed.prefeed;

/**
 * Fetches the first page of the main feed ahead of its screen, at launch.
 */
public interface PreFeedService {
    /**
     * @param requestTime when the app asked for it (ms), so a page fetched long ago is not used
     * @param forceReq    fetch even when a recent page is there
     */
    void doPreFeed(long requestTime, boolean forceReq);
}
