package com.ss.android.ugc.live.feed.diffstream.model;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.paging.PagedList;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.ugc.core.cache.Cache;
import com.ss.android.ugc.core.cache.ListCache;
import com.ss.android.ugc.core.cache.Predicate;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.rxutils.Action1;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.LiveDataWithCacheBuilder;
import com.ss.android.ugc.core.paging.datasource.PagingLoadCallback;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamManager;
import com.ss.android.ugc.live.feed.diffstream.model.api.DetailStreamApi;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.repository.ItemRepository;
import com.ss.android.ugc.live.feed.markread.support.MarkReadSupport;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The stream of a detail pager that goes on with related items: it starts with the clicked item
 * and pages on from the detail stream api, relative to that item. It is registered under the feed's
 * key while it pages that feed, so a delete under the key (a dislike) takes the item out of the pager.
 */
public class DetailStreamFeedRepository implements ItemRepository, PagingLoadCallback<FeedItem> {
    private final DetailStreamApi api;
    private final ListCache<FeedDataKey, FeedItem> feedCache;
    private final Cache<FeedDataKey, Extra> extraCache;
    private final MarkReadSupport markReadSupport;
    private final MarkUnReadApi markUnReadApi;
    private final FeedCacheHelper feedCacheHelper;
    private final IUserCenter userCenter;

    private FeedDataKey feedKey;
    private FeedDataKey streamKey;
    private long relatedItemId;
    private long lastItemId;
    private String reqFrom = "draw_enter_auto";
    private Listing<FeedItem> listing;

    @Inject
    public DetailStreamFeedRepository(DetailStreamApi api, ListCache<FeedDataKey, FeedItem> feedCache,
                                      Cache<FeedDataKey, Extra> extraCache, MarkReadSupport markReadSupport,
                                      MarkUnReadApi markUnReadApi, FeedCacheHelper feedCacheHelper, IUserCenter userCenter) {
        this.api = api;
        this.feedCache = feedCache;
        this.extraCache = extraCache;
        this.markReadSupport = markReadSupport;
        this.markUnReadApi = markUnReadApi;
        this.feedCacheHelper = feedCacheHelper;
        this.userCenter = userCenter;
    }

    /**
     * Sets the feed whose pager streams, and the item it starts with (null to start afresh).
     */
    public void init(FeedDataKey feedKey, FeedItem startItem) {
        feedCacheHelper.unregisterRepository(this.feedKey, this);
        this.feedKey = feedKey;
        this.streamKey = DiffStreamManager.streamKey(feedKey);
        this.relatedItemId = startItem != null && startItem.item != null ? startItem.item.getId() : 0;
        feedCache.clear(streamKey);
        if (startItem != null) {
            List<FeedItem> first = new ArrayList<>();
            first.add(startItem);
            feedCache.put(streamKey, first);
        }
        feedCacheHelper.registerRepository(feedKey, this);
    }

    public void setReqFrom(String reqFrom) {
        this.reqFrom = reqFrom;
    }

    public Listing<FeedItem> start() {
        listing = new LiveDataWithCacheBuilder<FeedDataKey, FeedItem>().loadMoreCallback(this).cacheKey(streamKey)
                .cache(feedCache, extraCache)
                .pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(10)
                        .setPrefetchDistance(5).build()).build();
        return listing;
    }

    @NonNull
    @Override
    public Observable<Pair<List<FeedItem>, Extra>> createObservable(boolean isRefresh, Long cursor, int count) {
        String url = feedKey == null ? null : feedKey.getUrl();
        Observable<com.ss.android.ugc.core.model.ListResponse<FeedItem>> result = isRefresh
                ? api.feedInitial(url, 0L, lastItemId, count, reqFrom, 1, relatedItemId, null, null, null, 1)
                : api.feedAfter(url, cursor == null ? 0L : cursor, lastItemId, count, reqFrom, 1, relatedItemId, null, null, null, 1);
        return result.map(response -> {
            List<FeedItem> items = response.data == null ? new ArrayList<FeedItem>() : new ArrayList<>(response.data);
            // The fetched authors replace the cached users, as the feeds' do: their follow statuses are the ones shown.
            for (FeedItem item : items) {
                if (item.item != null && item.item.author() != null) {
                    userCenter.cache(item.item.author());
                }
            }
            if (!items.isEmpty() && items.get(items.size() - 1).item != null) {
                lastItemId = items.get(items.size() - 1).item.getId();
            }
            return Pair.create(items, response.extra);
        });
    }

    @Override
    public FeedItem getFeedItem(String mixId) {
        return streamKey == null ? null : feedCache.find(streamKey,
                item -> item != null && item.item != null && TextUtils.equals(item.item.getMixId(), mixId));
    }

    @Override
    public List<FeedItem> getFeedItems() {
        return streamKey == null ? null : feedCache.get(streamKey);
    }

    @Override
    public Extra extra() {
        return streamKey == null ? null : extraCache.get(streamKey);
    }

    /**
     * The stream has no screen lifecycle of its own; the detail pager owns it.
     */
    @Override
    public void observe(LifecycleOwner owner) {
    }

    @Override
    public void markRead(FeedItem item) {
        markReadSupport.markRead(streamKey, item);
    }

    @Override
    public void update(String mixId) {
        FeedItem item = getFeedItem(mixId);
        if (listing != null && item != null) {
            listing.updateAdapterItem(feedCache.indexOf(streamKey, item));
        }
    }

    @Override
    public void setReqFrom(String refreshFrom, String loadMoreFrom) {
        if (refreshFrom != null) {
            this.reqFrom = refreshFrom;
        }
    }

    @Override
    public void handleItem(Predicate<FeedItem> predicate, Action1<FeedItem> action) {
        List<FeedItem> items = getFeedItems();
        if (items == null) {
            return;
        }
        for (FeedItem item : items) {
            try {
                if (predicate.test(item)) {
                    action.call(item);
                }
            } catch (Exception e) {
                // one failing item must not stop the others
            }
        }
    }

    @Override
    public void deleteItem(String mixId) {
        FeedItem item = getFeedItem(mixId);
        if (item != null) {
            feedCache.delete(streamKey, item);
        }
        if (listing != null) {
            listing.update();
        }
    }

    @Override
    public void clear() {
        if (streamKey != null) {
            feedCache.clear(streamKey);
            extraCache.delete(streamKey);
        }
    }

    /**
     * Sends the stream's items that were loaded but not watched back as unread.
     */
    public void uploadMarkUnread() {
        if (streamKey == null) {
            return;
        }
        String ids = markReadSupport.takeUnreadIds(streamKey, feedCache.get(streamKey));
        if (ids.length() > 0) {
            markUnReadApi.uploadUnReadMedia(feedKey.getLabel(), ids).subscribeOn(Schedulers.io()).subscribe(response -> {
            }, throwable -> {
            });
        }
    }
}
