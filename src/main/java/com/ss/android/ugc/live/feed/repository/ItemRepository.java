/*
 * Operations on a cached list of feed items: lookup by id, read marking, deletion, clearing and
 * predicate-driven handling. It extends LifecycleObserver, so observe can attach an implementation
 * to a lifecycle.
 */
package com.ss.android.ugc.live.feed.repository;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;

import com.ss.android.ugc.core.cache.Predicate;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.rxutils.Action1;

import java.util.List;

public interface ItemRepository extends LifecycleObserver {
    FeedItem getFeedItem(String groupId);

    List<FeedItem> getFeedItems();

    Extra extra();

    void observe(LifecycleOwner input);

    void markRead(FeedItem item);

    void update(String mixId);

    void setReqFrom(String vpos, String refreshType);

    void handleItem(Predicate<FeedItem> predicate, Action1<FeedItem> action);

    void deleteItem(String groupId);

    void clear();
}
