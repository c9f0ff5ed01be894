/*
 * Contract for storing feed items under a FeedDataKey, reading one back by key and group id, and
 * getting a key for single items.
 */
package com.ss.android.ugc.core.depend.data;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;

public interface IFeedDataProvideService {
    void storeItem(FeedDataKey key, FeedItem item);

    FeedItem getFeedItem(FeedDataKey key, String groupId);

    FeedDataKey getSingleWithIdKey();
}
