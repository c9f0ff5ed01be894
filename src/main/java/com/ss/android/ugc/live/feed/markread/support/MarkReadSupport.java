package com.ss.android.ugc.live.feed.markread.support;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Remembers, per feed, which items were watched, so the items a feed loaded but the user never
 * watched can be sent back to the server as unread.
 */
@Singleton
public class MarkReadSupport {
    private final Map<FeedDataKey, Set<Long>> readIds = new HashMap<>();

    @Inject
    public MarkReadSupport() {
    }

    public synchronized void markRead(FeedDataKey key, FeedItem item) {
        if (key == null || item == null || item.item == null) {
            return;
        }
        Set<Long> ids = readIds.get(key);
        if (ids == null) {
            ids = new HashSet<>();
            readIds.put(key, ids);
        }
        ids.add(item.item.getId());
    }

    public synchronized boolean isRead(FeedDataKey key, FeedItem item) {
        Set<Long> ids = key == null ? null : readIds.get(key);
        return ids != null && item != null && item.item != null && ids.contains(item.item.getId());
    }

    /**
     * The ids, comma separated, of the items not watched; the feed's read marks are cleared.
     * Returns "" when every item was watched.
     */
    public synchronized String takeUnreadIds(FeedDataKey key, List<FeedItem> items) {
        StringBuilder sb = new StringBuilder();
        if (key != null && items != null) {
            Set<Long> ids = readIds.remove(key);
            for (FeedItem item : items) {
                if (item == null || item.item == null || (ids != null && ids.contains(item.item.getId()))) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(item.item.getId());
            }
        }
        return sb.toString();
    }
}
