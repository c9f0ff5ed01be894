/*
 * A paged feed read from one feed url and shown through a Listing that is backed by the list cache
 * under the feed's key. init(FeedConfig) must come first, because the cache key, page size and
 * prefetch distance all come from it. feeds(url) then builds the Listing, with this object as its
 * load callback. For each refresh or load-more, the Listing calls createObservable. That call
 * picks the current reason, requests the page from FeedApi, caches the item authors and log data,
 * hands on covers and a preload, keeps the load-more offset, and emits refresh, load-more and
 * feed-end signals. Watched items are recorded through markRead, and onLeave sends the rest back
 * as unread.
 */
package com.ss.android.ugc.live.feed.repository;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.paging.PagedList;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.ugc.core.cache.Cache;
import com.ss.android.ugc.core.cache.ListCache;
import com.ss.android.ugc.core.depend.alert.IAlertManager;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.LiveDataWithCacheBuilder;
import com.ss.android.ugc.core.paging.datasource.PagingLoadCallback;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.markread.support.MarkReadSupport;
import com.ss.android.ugc.live.feed.model.ListingWrapper;
import com.ss.android.ugc.live.feed.model.WrapperConfig;
import com.ss.android.ugc.live.feed.monitor.ApiMonitor;
import com.ss.android.ugc.live.onedraw.OneDrawConfig;

import java.util.ArrayList;
import java.util.List;

import dagger.Lazy;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.schedulers.Schedulers;

/**
 * A paged feed read from a feed url: pages come from {@link FeedApi}, are kept in the list cache
 * under the feed's key, and are what the feed list and the detail pager show.
 */
public class FeedRepository extends BaseFeedRepository implements IFeedRepository, PagingLoadCallback<FeedItem> {

    /**
     * Told when a feed page has arrived (or the wait for it timed out).
     */
    public interface FeedEndListener {
        void onFeedEnd();
    }

    /**
     * Also given to the base class. notifyFeedEnd tells it each time a page has arrived.
     */
    protected final FeedCacheHelper dataManager;
    protected final Lazy<FeedApi> feedApiProvider;
    protected final Lazy<MarkUnReadApi> markUnReadApiProvider;
    protected final Cache<FeedDataKey, Extra> extraCache;
    protected final MarkReadSupport markReadSupport;
    protected final Cache<Long, Integer> unReadCountCache;
    /**
     * Each page's item authors are cached here before the page is shown.
     */
    protected final IUserCenter userCache;
    protected final DiffStreamConfig diffStreamConfig;
    protected final IPreloadService preloadService;
    protected final IAlertManager alertManager;

    /**
     * Set by init. Until then every key-based method returns null and the page sizes fall back to
     * their defaults.
     */
    protected FeedConfig params;
    /**
     * Both are set only by feeds(url), so query() and update() have nothing to work with before
     * that call.
     */
    protected Listing<FeedItem> listing;
    protected ListingWrapper<Listing<FeedItem>, WrapperConfig> query;
    /**
     * The url that createObservable requests. It is set by feeds.
     */
    protected String url;

    /**
     * Why the next refresh (first) and load-more (second) are made; a null half keeps the last.
     */
    protected final BehaviorSubject<Pair<String, String>> reqFromSubject = BehaviorSubject.create();
    /**
     * The reason of each request as it is sent.
     */
    protected final PublishSubject<String> pushSubject = PublishSubject.create();
    /**
     * Emits the item count of each refresh page, which is 0 for an empty page. Subscribers only
     * see pages that arrive after they subscribe.
     */
    protected final PublishSubject<Integer> refreshSubject = PublishSubject.create();
    protected final PublishSubject<String> loadMoreSubject = PublishSubject.create();
    /**
     * A BehaviorSubject, so a subscriber that comes late still gets the covers of the last page.
     */
    protected final BehaviorSubject<List<ImageModel>> coversSubject = BehaviorSubject.create();

    /**
     * Called once for every page that arrives, whether from a refresh or a load-more.
     */
    protected final FeedEndListener feedEndListener = this::notifyFeedEnd;

    /**
     * Defaults used until setReqFrom supplies a reason.
     */
    private String refreshReason = "enter_auto";
    private String loadMoreReason = "feed_loadmore";
    /**
     * The number of items received since the last refresh, sent with each load-more. For example,
     * a refresh of 20 items sets it to 20, and a following load-more of 15 raises it to 35.
     */
    private int offset;

    public FeedRepository(FeedCacheHelper dataManager, Lazy<FeedApi> feedApiProvider, Lazy<MarkUnReadApi> markUnReadApiProvider,
                          Cache<FeedDataKey, Extra> extraCache, ListCache<FeedDataKey, FeedItem> feedCache,
                          MarkReadSupport markReadSupport, Cache<Long, Integer> unReadCountCache, IUserCenter userCenter,
                          ApiMonitor feedMonitor, DiffStreamConfig diffStreamConfig, IPreloadService preloadService,
                          IAlertManager alertManager, OneDrawConfig logger) {
        super(dataManager, feedMonitor, feedCache, logger);
        this.dataManager = dataManager;
        this.feedApiProvider = feedApiProvider;
        this.markUnReadApiProvider = markUnReadApiProvider;
        this.extraCache = extraCache;
        this.markReadSupport = markReadSupport;
        this.unReadCountCache = unReadCountCache;
        this.userCache = userCenter;
        this.diffStreamConfig = diffStreamConfig;
        this.preloadService = preloadService;
        this.alertManager = alertManager;
        // Nothing is emitted until setReqFrom is called, so the defaults hold until then. For
        // example, ("pull", null) changes only the refresh reason.
        register(reqFromSubject.subscribe(reason -> {
            if (reason.first != null) {
                refreshReason = reason.first;
            }
            if (reason.second != null) {
                loadMoreReason = reason.second;
            }
        }, throwable -> {
        }));
    }

    private void notifyFeedEnd() {
        dataManager.onFeedEnd();
        // The alert manager is optional, so it is only told when one was injected.
        if (alertManager != null) {
            alertManager.onFeedEnd();
        }
    }

    @Override
    public void init(FeedConfig config) {
        this.params = config;
    }

    protected int getPageSize() {
        // Falls back to 20 when there is no config or its size is not positive. The prefetch
        // distance below falls back to 10 in the same way.
        return params != null && params.pageSize() > 0 ? params.pageSize() : 20;
    }

    protected int getPrefetchSize() {
        return params != null && params.prefetchSize() > 0 ? params.prefetchSize() : 10;
    }

    @Override
    public FeedDataKey getFeedDataKey() {
        return params == null ? null : params.getFeedDataKey();
    }

    public Listing<FeedItem> getListing() {
        return listing;
    }

    @Override
    public ListingWrapper<Listing<FeedItem>, WrapperConfig> feeds(String url) {
        this.url = url;
        // The cache key is read now, so init must have run first. Rows already cached under that
        // key are served before any request. Each call builds a new Listing and WrapperConfig,
        // which replace the earlier ones.
        Listing<FeedItem> listing = new LiveDataWithCacheBuilder<FeedDataKey, FeedItem>().loadMoreCallback(this)
                .cacheKey(getFeedDataKey()).cache(feedCache, extraCache)
                .pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(getPageSize())
                        .setPrefetchDistance(getPrefetchSize()).build()).build();
        this.query = new ListingWrapper<>(listing, new WrapperConfig());
        this.listing = listing;
        return query;
    }

    @Override
    public ListingWrapper<Listing<FeedItem>, WrapperConfig> query() {
        return query;
    }

    @NonNull
    @Override
    public Observable<Pair<List<FeedItem>, Extra>> createObservable(boolean isFirst, Long cursor, int count) {
        Observable<ListResponse<FeedItem>> result;
        String reason = isFirst ? refreshReason : loadMoreReason;
        apiStart(isFirst ? ApiType.REFRESH : ApiType.LOAD_MORE, reason);
        if (isFirst) {
            // A refresh starts at cursor 0. A load-more sends the cursor, with null becoming 0,
            // and the offset of items already received.
            result = feedApiProvider.get().feedInitial(url, 0L, 0L, count, reason, null, null, null, null, 1);
        } else {
            result = feedApiProvider.get().feedAfter(url, cursor == null ? 0L : cursor, offset, count, reason, null, null, null);
        }
        // The reason is pushed when the observable is built, before any response arrives.
        pushSubject.onNext(reason);
        return result.map(response -> {
            apiSuccess(isFirst ? ApiType.REFRESH : ApiType.LOAD_MORE, reason, response.extra);
            // Works on a copy of the list, so the response's own list stays unchanged. Null data
            // becomes an empty page.
            List<FeedItem> items = response.data == null ? new ArrayList<FeedItem>() : new ArrayList<>(response.data);
            for (FeedItem item : items) {
                if (item.item != null && item.item.author() != null) {
                    userCache.cache(item.item.author());
                }
                // Each item gets the response's log data as a string, so later events about the
                // item carry the request that brought it.
                if (response.extra != null && response.extra.logPb != null) {
                    item.logPb = response.extra.logPb.toString();
                }
            }
            onDataGet(items, isFirst);
            // onDataGet runs before the offset moves, and the offset only moves after a successful
            // page.
            offset = isFirst ? items.size() : offset + items.size();
            return Pair.create(items, response.extra);
        }).doOnNext(page -> {
            if (isFirst) {
                refreshSubject.onNext(page.first.size());
            } else {
                loadMoreSubject.onNext(reason);
            }
            feedEndListener.onFeedEnd();
        }).doOnError(throwable -> apiError(isFirst ? ApiType.REFRESH : ApiType.LOAD_MORE, reason));
    }

    /**
     * A page has arrived: its covers are handed on and, after a refresh, the first video starts
     * preloading.
     */
    protected void onDataGet(List<FeedItem> items, boolean refresh) {
        // Only items whose model is IPlayable count. The first of these is preloaded, and covers
        // are collected only where both the video model and its cover exist.
        List<ImageModel> covers = new ArrayList<>();
        IPlayable first = null;
        for (FeedItem item : items) {
            if (item.item instanceof IPlayable) {
                IPlayable playable = (IPlayable) item.item;
                if (first == null) {
                    first = playable;
                }
                if (playable.getVideoModel() != null && playable.getVideoModel().getCoverModel() != null) {
                    covers.add(playable.getVideoModel().getCoverModel());
                }
            }
        }
        // The list is emitted even when it is empty, so subscribers see that a page carried no
        // covers.
        coversSubject.onNext(covers);
        if (refresh && first != null && preloadService != null) {
            preloadService.preloadFeed(first);
        }
    }

    @Override
    public void onLeave() {
        // Leaving the feed is the point where items that were shown but never watched are sent
        // back.
        uploadMarkUnread();
    }

    /**
     * Sends the items shown but not watched, so the server can offer them again.
     */
    public void uploadMarkUnread() {
        if (markReadSupport == null || markUnReadApiProvider == null) {
            return;
        }
        // takeUnreadIds also clears the feed's read marks. With no key it returns "", so the early
        // return below prevents getLabel from being called on null.
        String ids = markReadSupport.takeUnreadIds(getFeedDataKey(), getFeedItems());
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        // Sent on the io scheduler, and both the result and any error are ignored.
        register(markUnReadApiProvider.get().uploadUnReadMedia(getFeedDataKey().getLabel(), ids)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                }, throwable -> {
                }));
    }

    @Override
    public void markRead(FeedItem item) {
        if (markReadSupport != null) {
            // Marks are kept under the current key, so they are lost if init later switches to
            // another key.
            markReadSupport.markRead(getFeedDataKey(), item);
        }
    }

    @Override
    public PublishSubject<Integer> waitRefresh() {
        return refreshSubject;
    }

    @Override
    public Observable<String> loadMoreCallBack() {
        return loadMoreSubject;
    }

    @Override
    public Observable<List<ImageModel>> covers() {
        return coversSubject;
    }

    @Override
    public List<FeedItem> getAllItemAfter(int position) {
        // Returns the items strictly after position. For example, -1 returns every item and the
        // last index returns an empty list. The list is a new one, so changing it leaves the cache
        // alone.
        List<FeedItem> items = getFeedItems();
        List<FeedItem> after = new ArrayList<>();
        if (items != null) {
            for (int i = position + 1; i < items.size(); i++) {
                after.add(items.get(i));
            }
        }
        return after;
    }

    @Override
    public int index(String mixId) {
        // Returns -1 when no cached item has this mixId. Otherwise the position comes from the
        // cache's own order.
        FeedItem item = getFeedItem(mixId);
        return item == null ? -1 : feedCache.indexOf(getFeedDataKey(), item);
    }

    @Override
    public FeedCacheHelper getDataManager() {
        return dataManager;
    }

    @Override
    public FeedItem getFeedItem(String mixId) {
        if (getFeedDataKey() == null) {
            return null;
        }
        // Matches on the mixId of the item's model, so rows without a model never match.
        return feedCache.find(getFeedDataKey(), item -> item != null && item.item != null && TextUtils.equals(item.item.getMixId(), mixId));
    }

    @Override
    public List<FeedItem> getFeedItems() {
        // Null when init has not run, and otherwise whatever the cache holds for the key.
        return getFeedDataKey() == null ? null : feedCache.get(getFeedDataKey());
    }

    @Override
    public Extra extra() {
        return getFeedDataKey() == null ? null : extraCache.get(getFeedDataKey());
    }

    @Override
    public void observe(LifecycleOwner owner) {
        super.observe(owner);
    }

    @Override
    public void update(String mixId) {
        if (listing != null) {
            // Redraws one adapter row, using the item's position in the cache.
            listing.updateAdapterItem(index(mixId));
        }
    }

    @Override
    public void setReqFrom(String refreshFrom, String loadMoreFrom) {
        // Only requests built after this call use the new reasons.
        reqFromSubject.onNext(Pair.create(refreshFrom, loadMoreFrom));
    }

    @Override
    public void deleteItem(String mixId) {
        FeedItem item = getFeedItem(mixId);
        if (item != null) {
            // The cache is updated first, so the listing.update below shows the list without the
            // item. The listing is refreshed even when no item matched.
            feedCache.delete(getFeedDataKey(), item);
        }
        if (listing != null) {
            listing.update();
        }
    }

    @Override
    public void clear() {
        // Removes the cached pages and side data for this feed only. The Listing is not told, so
        // it keeps showing what it has until it reloads.
        if (getFeedDataKey() != null) {
            feedCache.clear(getFeedDataKey());
            extraCache.delete(getFeedDataKey());
        }
    }
}
