package com.ss.android.ugc.live.feed.model;

import com.ss.android.ugc.core.model.feed.FeedItem;

/**
 * Follow-feed row saying how many followed users are live now (the page's count header).
 */
public class LivingItem extends FeedItem {
    public int count;

    public LivingItem(int count) {
        this.count = count;
    }
}
