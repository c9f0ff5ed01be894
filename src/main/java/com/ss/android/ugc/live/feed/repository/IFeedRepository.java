/*
 * Contract for a feed repository. On top of the item operations, it is set up by init with a
 * FeedConfig that holds a data key, page size, prefetch size and event type. It builds its listing
 * through feeds and exposes streams named for refresh waits, load-more callbacks and covers. It
 * also offers item lookups by position or id.
 */
package com.ss.android.ugc.live.feed.repository;

import android.arch.lifecycle.LifecycleOwner;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.model.ListingWrapper;
import com.ss.android.ugc.live.feed.model.WrapperConfig;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public interface IFeedRepository extends ItemRepository {
    @Override
    void observe(LifecycleOwner arch);

    void onLeave();

    void init(FeedConfig config);

    ListingWrapper<Listing<FeedItem>, WrapperConfig> feeds(String extra);

    PublishSubject<Integer> waitRefresh();

    Observable<String> loadMoreCallBack();

    Observable<List<ImageModel>> covers();

    List<FeedItem> getAllItemAfter(int position);

    int index(String mixId);

    ListingWrapper<Listing<FeedItem>, WrapperConfig> query();

    FeedCacheHelper getDataManager();

    /**
     * Settings read by init: the key for the cached list plus page and prefetch sizes for paging.
     */
    interface FeedConfig {
        FeedDataKey getFeedDataKey();

        int pageSize();

        int prefetchSize();

        String eventType();
    }
}
