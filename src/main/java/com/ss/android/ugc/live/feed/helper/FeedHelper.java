package com.ss.android.ugc.live.feed.helper;

import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;

/**
 * What the app start needs to know of the feed: when the first feed page has arrived, so work
 * that must not slow the first screen can wait for it.
 */
@Singleton
public class FeedHelper {
    private final FeedCacheHelper feedCacheHelper;

    @Inject
    public FeedHelper(FeedCacheHelper feedCacheHelper) {
        this.feedCacheHelper = feedCacheHelper;
    }

    /**
     * Emits once the first feed page has arrived (or its wait timed out).
     */
    public Observable<Boolean> firstFeedEnd() {
        return feedCacheHelper.feedEndState().take(1);
    }
}
