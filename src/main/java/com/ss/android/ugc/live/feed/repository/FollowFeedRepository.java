/*
 * Serves a follow feed as a paged listing over the shared feed cache, loading each page from the
 * feed API. feeds sets the category, listing and query; the paging layer then calls
 * createObservable for the first page and each later one. Each response is reported to the load
 * monitor and to the base status callbacks. buildPageData then reshapes it: type-1 items are
 * gathered under count and follow headers, a marker row is inserted and a banner is prepended. It
 * also counts how many server items have loaded so far, and later pages send that count as their
 * offset. A logout clears the cached items under this feed's key.
 */
package com.ss.android.ugc.live.feed.repository;

import android.arch.paging.PagedList;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.cache.Cache;
import com.ss.android.ugc.core.cache.ListCache;
import com.ss.android.ugc.core.depend.RefreshType;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.banner.FeedBannerContainer;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.LiveDataWithCacheBuilder;
import com.ss.android.ugc.core.paging.datasource.PagingLoadCallback;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.markread.support.MarkReadSupport;
import com.ss.android.ugc.live.feed.model.FeedCountHeader;
import com.ss.android.ugc.live.feed.model.FeedFollowHeader;
import com.ss.android.ugc.live.feed.model.ListingWrapper;
import com.ss.android.ugc.live.feed.model.WrapperConfig;
import com.ss.android.ugc.live.feed.monitor.ApiMonitor;
import com.ss.android.ugc.live.onedraw.OneDrawConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FollowFeedRepository extends FeedRepository implements PagingLoadCallback<FeedItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Category sent with every feed API call. It is set by feeds, so feeds must run before
     * createObservable.
     */
    private String feedCategory;

    /**
     * Number of server items loaded so far. A refresh resets it and a load-more adds to it; the
     * next feedAfter call sends it as the offset.
     */
    private int itemCount;

    /**
     * Request sources sent to the API and the monitor. They start at these defaults and are
     * replaced by values arriving on reqFromSubject.
     */
    private String refreshFrom = "enter_auto";

    private String loadMoreFrom = "feed_loadmore";

    public FollowFeedRepository(FeedCacheHelper dataManager, dagger.Lazy<FeedApi> feedApiProvider, dagger.Lazy<MarkUnReadApi> markUnReadApiProvider, Cache<FeedDataKey, Extra> extraCache, ListCache<FeedDataKey, FeedItem> feedCache, MarkReadSupport markReadSupport, Cache<Long, Integer> unReadCountCache, DiffStreamConfig diffStreamConfig, ApiMonitor feedMonitor, IUserCenter userCenter, OneDrawConfig logger) {
        super(dataManager, feedApiProvider, markUnReadApiProvider, extraCache, feedCache, markReadSupport, unReadCountCache, userCenter, feedMonitor, diffStreamConfig, null, null, logger);
        // Kept through register, so the subscription lasts until this repository is unregistered
        // on ON_DESTROY. Errors from the user stream are ignored.
        register(userCenter.currentUserStateChange()
                .filter(userEvent -> userEvent.status == IUserCenter.Status.Logout)
                .subscribe(userEvent -> clearFeedCache(), throwable -> {
                }));
    }

    /**
     * Removes only this feed's key from the shared cache, so other feeds' items stay in place.
     */
    private void clearFeedCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9452, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9452, new Class[0], Void.TYPE);
            return;
        }
        feedCache.clear(getFeedDataKey());
    }

    /**
     * Each call adds another subscriber to reqFromSubject and replaces listing and query. In each
     * pair, first replaces the refresh source and second the load-more source; a null half keeps
     * the current value.
     */
    @Override public ListingWrapper<Listing<FeedItem>, WrapperConfig> feeds(String category) {
        if (PatchProxy.isSupport(new Object[] {category}, this, changeQuickRedirect, false, 9453, new Class[] {String.class}, ListingWrapper.class)) {
            return (ListingWrapper)PatchProxy.accessDispatch(new Object[] {category}, this, changeQuickRedirect, false, 9453, new Class[] {String.class}, ListingWrapper.class);
        }
        reqFromSubject.subscribe(reason -> {
            if (reason.first != null) {
                refreshFrom = reason.first;
            }
            if (reason.second != null) {
                loadMoreFrom = reason.second;
            }
        });
        feedCategory = category;
        // Placeholders are off, so the list holds only loaded rows. Page size and prefetch
        // distance come from the parent's settings. This object is the load callback, so paging
        // calls back into createObservable.
        Listing<FeedItem> listing = new LiveDataWithCacheBuilder<FeedDataKey, FeedItem>().loadMoreCallback(this).cacheKey(params.getFeedDataKey()).cache(feedCache, extraCache).pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(getPageSize()).setPrefetchDistance(getPrefetchSize()).build()).build();
        query = new ListingWrapper<>(listing, new WrapperConfig());
        this.listing = listing;
        return query;
    }

    /**
     * isFirst selects feedInitial with a zero offset and the refresh source; otherwise feedAfter
     * is called with cursor and itemCount. The returned stream reports the response, turns it into
     * display rows, caches authors, stamps log data and signals feed end. On error it reports
     * failure for the same request type and source.
     */
    @Override @NonNull public Observable<Pair<List<FeedItem>, Extra>> createObservable(boolean isFirst, Long cursor, int count) {
        if (PatchProxy.isSupport(new Object[] {new Byte(isFirst ? (byte)1 : (byte)0), cursor, new Integer(count)}, this, changeQuickRedirect, false, 9454, new Class[] {boolean.class, Long.class, int.class}, Observable.class)) {
            return (Observable)PatchProxy.accessDispatch(new Object[] {new Byte(isFirst ? (byte)1 : (byte)0), cursor, new Integer(count)}, this, changeQuickRedirect, false, 9454, new Class[] {boolean.class, Long.class, int.class}, Observable.class);
        }
        // Calls feedEndListener on the main thread three seconds after the request is built,
        // whether or not the request has finished. Errors on this timer are ignored.
        Observable.just(1).delay(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> feedEndListener.onFeedEnd(), throwable -> {
        });
        Observable<ListResponse<FeedItem>> result;
        if (isFirst) {
            Graph.combinationGraph().provideFeedDataLoadMonitor().onRefreshTouchUp(getFeedDataKey(), RefreshType.CLICK, false);
            Graph.combinationGraph().provideFeedDataLoadMonitor().onRefreshRequestStart(getFeedDataKey());
            apiStart(ApiType.REFRESH, refreshFrom);
            result = feedApiProvider.get().feedInitial(feedCategory, 0L, 0L, count, refreshFrom, null, null, null, null, 1);
            pushSubject.onNext(refreshFrom);
        } else {
            Graph.combinationGraph().provideFeedDataLoadMonitor().onLoadMoreRequestStart(getFeedDataKey());
            // itemCount is the number of items the server has returned so far, without inserted
            // headers and banners.
            result = feedApiProvider.get().feedAfter(feedCategory, cursor, itemCount, count, loadMoreFrom, null, null, null);
            // In the load-more branch apiStart runs after the request is created, the reverse of
            // the refresh branch.
            apiStart(ApiType.LOAD_MORE, loadMoreFrom);
            pushSubject.onNext(loadMoreFrom);
        }
        // apiSuccess fires inside map before the rows are built. buildPageData updates itemCount,
        // so the next feedAfter sees the new offset.
        return result.doOnNext(response -> {
            if (isFirst) {
                Graph.combinationGraph().provideFeedDataLoadMonitor().onRefreshResponse(getFeedDataKey(), response);
            } else {
                Graph.combinationGraph().provideFeedDataLoadMonitor().onLoadMoreResponse(getFeedDataKey(), response);
            }
        }).map(response -> {
            apiSuccess(isFirst ? ApiType.REFRESH : ApiType.LOAD_MORE, isFirst ? refreshFrom : loadMoreFrom, response.extra);
            return buildPageData(isFirst, response);
        }).doOnNext(input -> {
            // Every row, including inserted header and banner rows, gets the response's log data
            // when it has one, so the follow header's own logPb is overwritten then. Rows with no
            // item or no author are skipped for the user cache.
            if (input != null && !Lists.isEmpty(input.first)) {
                for (FeedItem item : input.first) {
                    if (item.item != null && item.item.author() != null) {
                        userCache.cache(item.item.author());
                    }
                    if (input.second != null && input.second.logPb != null) {
                        item.logPb = input.second.logPb.toString();
                    }
                }
            }
        }).doOnNext(input -> new Handler(Looper.getMainLooper()).post(() -> feedEndListener.onFeedEnd()))
                .doOnError(throwable -> apiError(isFirst ? ApiType.REFRESH : ApiType.LOAD_MORE, isFirst ? refreshFrom : loadMoreFrom));
    }

    /**
     * Builds the displayed page. For input [A(1), B, C(3), D(1), E] with a banner, A and D are
     * pulled out and the result is [banner, count(2), follow(A,D), B, 1005, C, E]. That is 7 rows,
     * and itemCount becomes 5 on a refresh.
     */
    private Pair<List<FeedItem>, Extra> buildPageData(boolean refresh, ListResponse<FeedItem> data) {
        if (PatchProxy.isSupport(new Object[] {new Byte(refresh ? (byte)1 : (byte)0), data}, this, changeQuickRedirect, false, 9455, new Class[] {boolean.class, ListResponse.class}, Pair.class)) {
            return (Pair)PatchProxy.accessDispatch(new Object[] {new Byte(refresh ? (byte)1 : (byte)0), data}, this, changeQuickRedirect, false, 9455, new Class[] {boolean.class, ListResponse.class}, Pair.class);
        }
        // Works on a copy, so removals leave data.data untouched. itemCount below uses the
        // original size, so inserted rows never change the offset.
        List<FeedItem> pageItems = new ArrayList<>(data.data);
        List<FeedItem> followItems = new ArrayList<FeedItem>();
        // pull items of type 1 out of the page so they can be shown under one header
        Iterator<FeedItem> iterator = pageItems.iterator();
        while (iterator.hasNext()) {
            FeedItem item = iterator.next();
            if (item.type == 1) {
                followItems.add(item);
                iterator.remove();
            }
        }

        // Both headers are inserted at the same index: the follow header first, then the count
        // header, which leaves the count header above it.
        if (!Lists.isEmpty(followItems)) {
            FeedItem followHeaderItem = new FeedFollowHeader(followItems);
            followHeaderItem.logPb = "follow_feed_pb";
            followHeaderItem.resId = "";
            followHeaderItem.type = 1003;
            followHeaderItem.item = null;

            int insertIndex = findInsertIndex(pageItems);
            pageItems.add(insertIndex, followHeaderItem);
            FeedItem countHeaderItem = new FeedCountHeader(followItems.size());
            countHeaderItem.type = 1002;
            countHeaderItem.item = null;
            pageItems.add(insertIndex, countHeaderItem);
        }

        if (!Lists.isEmpty(followItems)) {
            // insert before the first item of type 3, or at the end if there is none
            int findIndex = 0;
            for (FeedItem item : pageItems) {
                if (item.type == 3) {
                    break;
                }
                findIndex ++;
            }
            FeedItem item = new FeedItem();
            item.type = 1005;
            pageItems.add(findIndex, item);
        }
        FeedBannerContainer bannerContainer = null;
        Extra extra = data.extra;
        if (extra != null) {
            bannerContainer = extra.bannerContainer;
        }
        // The banner row is inserted last at index 0, so it sits above the headers. A container
        // with an empty banner list adds nothing.
        if (bannerContainer != null && !Lists.isEmpty(bannerContainer.getBannerList())) {
            FeedItem item = new FeedItem();
            item.type = 0;
            item.banners = bannerContainer.getBannerList();
            pageItems.add(0, item);
        }
        // onDataGet receives the finished rows, with headers, marker and banner included.
        onDataGet(pageItems, refresh);
        // A refresh resets the offset. A load-more adds the number of items the server returned.
        if (refresh) {
            itemCount = data.data.size();
        } else {
            itemCount += data.data.size();
        }
        return Pair.create(pageItems, data.extra);
    }

    /**
     * Returns 0 for any list, so the count and follow headers start the page until the banner is
     * placed above them.
     */
    private int findInsertIndex(List<FeedItem> item) {
        return 0;
    }
}
