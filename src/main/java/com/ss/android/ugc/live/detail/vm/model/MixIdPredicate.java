/*
 * Wraps NoPagingRepository.matchesMixId as a Predicate over feed items. The mix id is fixed when
 * the predicate is made, so a cache can test each item against it.
 */
package com.ss.android.ugc.live.detail.vm.model;

import android.support.annotation.NonNull;

import com.ss.android.ugc.core.cache.Predicate;
import com.ss.android.ugc.core.model.feed.FeedItem;

/**
 * Matches the feed item whose video has this mix id.
 */
final class MixIdPredicate implements Predicate<FeedItem> {
    private final String mixId;

    MixIdPredicate(String mixId) {
        this.mixId = mixId;
    }

    @Override
    public boolean test(@NonNull FeedItem feedItem) throws Exception {
        return NoPagingRepository.matchesMixId(mixId, feedItem);
    }
}
