package com.ss.android.ugc.live.feed.prefeed;

import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.cache.Cache;
import com.ss.android.ugc.core.cache.ListCache;
import com.ss.android.ugc.core.depend.RefreshType;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.repository.TabRepository;

import java.util.ArrayList;

import dagger.Lazy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The launch pre-feed: the first page of the main video tab (tab 5) is asked for with the cold
 * start reason while the main screen is still being built, and put in the feed cache under the
 * key the tab's page uses. The tab's first load then shows the cached rows at once (a data source
 * over the feed cache serves cached rows before any request). A failed request leaves the cache
 * as it was, and the tab fetches its page itself.
 */
public class PreFeedServiceImpl implements PreFeedService {
    static final long MAIN_TAB_ID = 5;
    static final int PAGE_SIZE = 20;

    private final Lazy<FeedApi> feedApi;
    private final TabRepository tabRepository;
    private final ListCache<FeedDataKey, FeedItem> feedCache;
    private final Cache<FeedDataKey, Extra> extraCache;
    private Disposable request;

    public PreFeedServiceImpl(Lazy<FeedApi> feedApi, TabRepository tabRepository,
                              ListCache<FeedDataKey, FeedItem> feedCache, Cache<FeedDataKey, Extra> extraCache) {
        this.feedApi = feedApi;
        this.tabRepository = tabRepository;
        this.feedCache = feedCache;
        this.extraCache = extraCache;
    }

    /** The main tab's key, as the main screen's tab page builds it; null when there is no such tab. */
    FeedDataKey mainFeedKey() {
        TabItem tab = tabRepository.getTabById(MAIN_TAB_ID);
        if (tab == null || TextUtils.isEmpty(tab.getUrl())) {
            return null;
        }
        return FeedDataKey.buildKey(tab.getEvent(), tab.getUrl(), tab.getId());
    }

    /**
     * One request at a time; a page already in the cache is asked for again only when forceReq.
     */
    @Override
    public void doPreFeed(long requestTime, boolean forceReq) {
        final FeedDataKey key = mainFeedKey();
        if (key == null || (request != null && !request.isDisposed())) {
            return;
        }
        if (!forceReq && !Lists.isEmpty(feedCache.get(key))) {
            return;
        }
        request = feedApi.get().feedInitial(key.getUrl(), 0L, 0L, PAGE_SIZE, RefreshType.PRE_FEED.getType(),
                null, null, null, null, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && !Lists.isEmpty(response.data)) {
                        extraCache.put(key, response.extra);
                        feedCache.put(key, new ArrayList<>(response.data));
                    }
                }, throwable -> {
                });
    }
}
