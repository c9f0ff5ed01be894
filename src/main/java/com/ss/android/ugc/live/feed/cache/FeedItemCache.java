package com.ss.android.ugc.live.feed.cache;

import android.support.v4.util.LruCache;

import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The last feed items and fetched video details seen by mix id, so a detail page opened again
 * shows the details already fetched.
 */
@Singleton
public class FeedItemCache {
    private static final int MAX_SIZE = 100;

    private final LruCache<String, FeedItem> feedItems = new LruCache<>(MAX_SIZE);
    private final LruCache<String, Media> medias = new LruCache<>(MAX_SIZE);

    @Inject
    public FeedItemCache() {
    }

    public void cacheFeedItem(String mixId, FeedItem feedItem) {
        if (mixId != null && feedItem != null) {
            feedItems.put(mixId, feedItem);
        }
    }

    public FeedItem getFeedItem(String mixId) {
        return mixId == null ? null : feedItems.get(mixId);
    }

    public void cacheMedia(Media media) {
        if (media != null && media.getMixId() != null) {
            medias.put(media.getMixId(), media);
        }
    }

    public Media getMedia(String mixId) {
        return mixId == null ? null : medias.get(mixId);
    }
}
