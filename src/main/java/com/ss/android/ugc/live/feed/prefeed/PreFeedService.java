package com.ss.android.ugc.live.feed.prefeed;

/**
 * Fetches the first page of the main feed ahead of its screen, at launch.
 */
public interface PreFeedService {
    /**
     * @param requestTime what the main screen hands on through PreloadViewModel.start (the page
     *                    fetched does not depend on it)
     * @param forceReq    fetch even when a recent page is there
     */
    void doPreFeed(long requestTime, boolean forceReq);
}
