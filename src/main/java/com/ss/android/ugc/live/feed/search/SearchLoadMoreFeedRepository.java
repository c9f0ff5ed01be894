/*
 * Backs a paged feed that continues an existing list of search results. start seeds a shared list
 * cache under a FeedDataKey and builds a Listing that uses this repository as its load-more
 * callback. Each load goes through createObservable, which picks the first-page or next-page
 * request, copies the page while advancing loadedCount, then caches authors and stamps log data on
 * every item. loadedCount is the offset of the next page, so start must run before any load.
 * Lookups, deletion and adapter updates all use the same cache key.
 */
package com.ss.android.ugc.live.feed.search;

import android.arch.paging.PagedList;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.cache.Cache;
import com.ss.android.ugc.core.cache.ListCache;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.LiveDataWithCacheBuilder;
import com.ss.android.ugc.core.paging.datasource.PagingLoadCallback;
import com.ss.android.ugc.core.utils.ItemUtil;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.monitor.ApiMonitor;
import com.ss.android.ugc.live.feed.repository.BaseFeedRepository;
import com.ss.android.ugc.live.feed.model.ListingWrapper;
import com.ss.android.ugc.live.feed.model.WrapperConfig;
import com.ss.android.ugc.live.onedraw.OneDrawConfig;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements only the load-more side of the feed contract: markRead and setReqFrom do nothing and
 * query returns null, so every request carries the fixed req_from value.
 */
public class SearchLoadMoreFeedRepository extends BaseFeedRepository implements PagingLoadCallback<FeedItem> {
    /**
     * Every PatchProxy.isSupport check in this class consults this field; when a Robust patch
     * claims a method, the call goes to the patch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SearchLoadMoreApi api;
    private String url;
    /**
     * Holds one Extra per key (maxTime, hasMore, logPb); start creates a default entry when the
     * key has none.
     */
    Cache<FeedDataKey, Extra> extraCache;
    private Listing<FeedItem> listing;
    /**
     * Number of items held for the current key; it is sent as the offset of the next feedAfter
     * request.
     */
    private int loadedCount;
    private IUserCenter userCenter;
    /**
     * Key shared by both caches; null until start accepts a key with a non-empty URL.
     */
    private FeedDataKey dataKey;

    @Override
    public void markRead(FeedItem feedItem) {
    }

    @Override
    public void setReqFrom(String reqFrom, String reqFromExtra) {
    }

    @Override
    public FeedDataKey getFeedDataKey() {
        return this.dataKey;
    }

    @Override
    public List<FeedItem> getFeedItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9470, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9470, new Class[0], List.class);
        }
        return this.feedCache.get(getFeedDataKey());
    }

    @Override
    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9472, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9472, new Class[0], Void.TYPE);
            return;
        }
        // Drops both the item list and its Extra, so the next start seeds the caller's items again
        // and creates a default Extra.
        this.feedCache.clear(getFeedDataKey());
        this.extraCache.delete(getFeedDataKey());
    }

    @Override
    public Extra extra() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9471, new Class[0], Extra.class)) {
            return (Extra) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9471, new Class[0], Extra.class);
        }
        return this.extraCache.get(getFeedDataKey());
    }

    @Override
    public void deleteItem(String mixId) {
        if (PatchProxy.isSupport(new Object[]{mixId}, this, changeQuickRedirect, false, 9468, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mixId}, this, changeQuickRedirect, false, 9468, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Removes the item only if it is found, but the listing is refreshed in either case.
        FeedItem feedItem = getFeedItem(mixId);
        if (feedItem != null) {
            this.feedCache.delete(getFeedDataKey(), feedItem);
        }
        if (this.listing != null) {
            this.listing.update();
        }
    }

    @Override
    public int index(String mixId) {
        if (PatchProxy.isSupport(new Object[]{mixId}, this, changeQuickRedirect, false, 9474, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{mixId}, this, changeQuickRedirect, false, 9474, new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        // Resolves the mix id to the cached item first, then asks the cache for that item's
        // position.
        return this.feedCache.indexOf(getFeedDataKey(), getFeedItem(mixId));
    }

    @Override
    public FeedItem getFeedItem(String mixId) {
        if (PatchProxy.isSupport(new Object[]{mixId}, this, changeQuickRedirect, false, 9469, new Class[]{String.class}, FeedItem.class)) {
            return (FeedItem) PatchProxy.accessDispatch(new Object[]{mixId}, this, changeQuickRedirect, false, 9469, new Class[]{String.class}, FeedItem.class);
        }
        return this.feedCache.find(getFeedDataKey(), feedItem -> isSameMixId(mixId, feedItem));
    }

    @Override
    public void update(String mixId) {
        if (PatchProxy.isSupport(new Object[]{mixId}, this, changeQuickRedirect, false, 9473, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mixId}, this, changeQuickRedirect, false, 9473, new Class[]{String.class}, Void.TYPE);
        } else if (this.listing != null) {
            // The index is looked up on every call, so it reflects deletions made since the item
            // was shown.
            this.listing.updateAdapterItem(index(mixId));
        }
    }

    // Copies the page and keeps the running offset for the next load-more request.
    final Pair<List<FeedItem>, Extra> mapResponse(boolean initial, ListResponse<FeedItem> listResponse) throws Exception {
        List<FeedItem> arrayList = new ArrayList<>(listResponse.data);
        // An initial load restarts the count at the page size, and a later page adds to it.
        // Example: 5 seeded items followed by a 20-item page give loadedCount 25, which becomes
        // the next offset.
        if (initial) {
            this.loadedCount = arrayList.size();
        } else {
            this.loadedCount += arrayList.size();
        }
        return Pair.create(arrayList, listResponse.extra);
    }

    /**
     * Runs as a side effect on each mapped page. It puts each item's author into the user center
     * and copies the page's logPb, as a string, onto every item of the page.
     */
    final void cacheAuthors(Pair<List<FeedItem>, Extra> pair) throws Exception {
        if (pair != null) {
            List<FeedItem> list = pair.first;
            if (!Lists.isEmpty(list)) {
                for (FeedItem feedItem : list) {
                    if (!(feedItem.item == null || feedItem.item.author() == null)) {
                        this.userCenter.cache(feedItem.item.author());
                    }
                    // logPb belongs to the page's Extra, so every item of one page gets the same
                    // value.
                    if (pair.second.logPb != null) {
                        feedItem.logPb = pair.second.logPb.toString();
                    }
                }
            }
        }
    }

    /**
     * Null-safe match: an item with no inner item never matches, and the id comparison is left to
     * ItemUtil.equal.
     */
    static final boolean isSameMixId(String mixId, FeedItem feedItem) throws Exception {
        return feedItem != null && feedItem.item != null && ItemUtil.equal(feedItem.item.getMixId(), mixId);
    }

    @Override
    @NonNull
    public Observable<Pair<List<FeedItem>, Extra>> createObservable(boolean initial, Long maxTime, int count) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(initial ? (byte) 1 : (byte) 0), maxTime, Integer.valueOf(count)}, this, changeQuickRedirect, false, 9475, new Class[]{Boolean.TYPE, Long.class, Integer.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(initial ? (byte) 1 : (byte) 0), maxTime, Integer.valueOf(count)}, this, changeQuickRedirect, false, 9475, new Class[]{Boolean.TYPE, Long.class, Integer.TYPE}, Observable.class);
        }
        // The first page requests min_time 0 and offset 0 and ignores maxTime. Later pages pass
        // the caller's maxTime and loadedCount as the offset. Both always send req_from
        // detail_loadmore. maxTime is unboxed, so a later-page call needs a non-null value.
        return (initial ? this.api.feedInitial(this.url, 0, 0, (long) count, "detail_loadmore") : this.api.feedAfter(this.url, maxTime.longValue(), (long) this.loadedCount, (long) count, "detail_loadmore")).map(listResponse -> mapResponse(initial, listResponse)).doOnNext(this::cacheAuthors);
    }

    @Override
    public ListingWrapper<Listing<FeedItem>, WrapperConfig> query() {
        // Listings for this repository come from start; this entry point returns no wrapper.
        return null;
    }

    /**
     * The URL and key are not set here; start sets them.
     */
    public SearchLoadMoreFeedRepository(FeedCacheHelper feedCacheHelper, ApiMonitor apiMonitor, ListCache<FeedDataKey, FeedItem> listCache, Cache<FeedDataKey, Extra> cache, SearchLoadMoreApi searchLoadMoreApi, IUserCenter iUserCenter, OneDrawConfig oneDrawConfig) {
        super(feedCacheHelper, apiMonitor, listCache, oneDrawConfig);
        this.api = searchLoadMoreApi;
        this.extraCache = cache;
        this.userCenter = iUserCenter;
    }

    public Listing<FeedItem> start(FeedDataKey feedDataKey, List<FeedItem> list) {
        if (PatchProxy.isSupport(new Object[]{feedDataKey, list}, this, changeQuickRedirect, false, 9467, new Class[]{FeedDataKey.class, List.class}, Listing.class)) {
            return (Listing) PatchProxy.accessDispatch(new Object[]{feedDataKey, list}, this, changeQuickRedirect, false, 9467, new Class[]{FeedDataKey.class, List.class}, Listing.class);
        }
        // With no key or no URL there is nothing to request, so no listing is built and the caller
        // gets null.
        if (feedDataKey == null || TextUtils.isEmpty(feedDataKey.getUrl())) {
            return null;
        }
        this.url = feedDataKey.getUrl();
        this.dataKey = feedDataKey;
        List<FeedItem> cachedItems = this.feedCache.get(feedDataKey);
        // The caller's items only seed an empty cache. If the key already holds items, those are
        // kept and the passed list is ignored.
        if (Lists.isEmpty(cachedItems) && !Lists.isEmpty(list)) {
            this.feedCache.put(feedDataKey, list);
        }
        List<FeedItem> seededItems = this.feedCache.get(feedDataKey);
        // The offset starts at whatever the cache now holds, so the first feedAfter continues
        // after the seeded items.
        this.loadedCount = seededItems == null ? 0 : seededItems.size();
        // A key with no Extra gets maxTime 0 and hasMore true, so it starts out marked as having
        // more items.
        if (extra() == null) {
            Extra extra = new Extra();
            extra.maxTime = 0;
            extra.hasMore = true;
            this.extraCache.put(this.dataKey, extra);
        }
        // Uses pages of 20, a prefetch distance of 10 and no placeholders. This repository is the
        // load-more callback, and the builder reads from the same feed and extra caches keyed by
        // dataKey.
        this.listing = new LiveDataWithCacheBuilder<FeedDataKey, FeedItem>().loadMoreCallback(this).cacheKey(this.dataKey).cache(this.feedCache, this.extraCache).pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(20).setInitialLoadSizeHint(20).setPrefetchDistance(10).build()).build();
        return this.listing;
    }
}
