package com.ss.android.ugc.live.feed.diffstream;

import com.ss.android.ugc.core.cache.Cache;
import com.ss.android.ugc.core.cache.ListCache;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;

import javax.inject.Inject;

/**
 * Owns the pages of a detail pager that streams on its own: they are kept under the stream's key,
 * which is derived from the feed's key, and dropped when a new pager opens.
 */
public class DiffStreamManager {
    private final DiffStreamConfig config;
    private final ListCache<FeedDataKey, FeedItem> feedCache;
    private final Cache<FeedDataKey, Extra> extraCache;

    @Inject
    public DiffStreamManager(DiffStreamConfig config, ListCache<FeedDataKey, FeedItem> feedCache, Cache<FeedDataKey, Extra> extraCache) {
        this.config = config;
        this.feedCache = feedCache;
        this.extraCache = extraCache;
    }

    public boolean isDiffStream(FeedDataKey key) {
        return config.isDiffStream(key);
    }

    /**
     * The key the stream of the feed's detail pager is kept under.
     */
    public static FeedDataKey streamKey(FeedDataKey feedKey) {
        return FeedDataKey.buildKey(feedKey.getLabel() + "_detail_stream", feedKey.getUrl(), feedKey.getId());
    }

    /**
     * Drops the stream left by an earlier pager of this feed.
     */
    public void invalid(FeedDataKey feedKey) {
        if (!isDiffStream(feedKey)) {
            return;
        }
        FeedDataKey key = streamKey(feedKey);
        feedCache.clear(key);
        extraCache.delete(key);
    }
}
