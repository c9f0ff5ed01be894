/*
 * Keeps one fixed feed list in the shared list cache under the FeedDataKey given at construction,
 * with no paging or query of its own. setList writes a list under that key, and getList,
 * getFeedItems and getFeedItem read it back. Reads therefore see whatever is stored under that key
 * in the shared cache, whether setList put it there or another holder of the same cache and key
 * did. The other base-class overrides do nothing or return null or 0.
 */
package com.ss.android.ugc.live.detail.vm.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.cache.ListCache;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.utils.ItemUtil;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.model.ListingWrapper;
import com.ss.android.ugc.live.feed.model.WrapperConfig;
import com.ss.android.ugc.live.feed.repository.BaseFeedRepository;
import com.ss.android.ugc.live.onedraw.OneDrawConfig;

import java.util.List;

public class NoPagingRepository extends BaseFeedRepository {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once at construction; every cache read and write in this class reaches it through
     * getFeedDataKey.
     */
    private final FeedDataKey feedDataKey;

    public NoPagingRepository(FeedCacheHelper feedCacheHelper, ListCache<FeedDataKey, FeedItem> listCache, FeedDataKey feedDataKey, OneDrawConfig oneDrawConfig) {
        super(feedCacheHelper, null, listCache, oneDrawConfig);
        this.feedDataKey = feedDataKey;
    }

    @Override
    public Extra extra() {
        return null;
    }

    @Override
    public ListingWrapper<Listing<FeedItem>, WrapperConfig> query() {
        return null;
    }

    @Override
    public FeedDataKey getFeedDataKey() {
        return this.feedDataKey;
    }

    @Override
    public List<FeedItem> getFeedItems() {
        // When PatchProxy reports a replacement for this method, its result is returned and the
        // cache read below is skipped; the same guard opens each patched method in this class.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8526, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8526, new Class[0], List.class);
        }
        // Returns the whole list cached under this repository's key; getList performs the same
        // read.
        return this.feedCache.get(getFeedDataKey());
    }

    public List<FeedItem> getList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8527, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8527, new Class[0], List.class);
        } else {
            return this.feedCache.get(getFeedDataKey());
        }
    }

    /**
     * Replaces whatever the cache holds under this key and returns this, so it can be chained,
     * e.g. new NoPagingRepository(helper, cache, key, config).setList(items).
     */
    public NoPagingRepository setList(List<FeedItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 8524, new Class[]{List.class}, NoPagingRepository.class)) {
            return (NoPagingRepository) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 8524, new Class[]{List.class}, NoPagingRepository.class);
        }
        this.feedCache.put(getFeedDataKey(), list);
        return this;
    }

    @Override
    public void markRead(FeedItem feedItem) {
    }

    @Override
    public FeedItem getFeedItem(String mixId) {
        if (PatchProxy.isSupport(new Object[]{mixId}, this, changeQuickRedirect, false, 8525, new Class[]{String.class}, FeedItem.class)) {
            return (FeedItem) PatchProxy.accessDispatch(new Object[]{mixId}, this, changeQuickRedirect, false, 8525, new Class[]{String.class}, FeedItem.class);
        } else {
            // Searches only the list under this repository's key, matching items with a predicate
            // built from mixId rather than by position.
            return this.feedCache.find(getFeedDataKey(), new MixIdPredicate(mixId));
        }
    }

    // Matches a cached feed item whose inner item has the given mix id.
    static final boolean matchesMixId(String mixId, FeedItem feedItem) throws Exception {
        // A null feed item, or one with a null inner item, never matches; only a non-null item
        // whose mix id ItemUtil.equal accepts gives true.
        return (feedItem == null || feedItem.item == null || !ItemUtil.equal(feedItem.item.getMixId(), mixId)) ? false : true;
    }

    @Override
    public int index(String mixId) {
        return 0;
    }

    @Override
    public void deleteItem(String mixId) {
    }

    @Override
    public void update(String mixId) {
    }

    @Override
    public void setReqFrom(String refreshFrom, String loadMoreFrom) {
    }

    @Override
    public void clear() {
    }
}
