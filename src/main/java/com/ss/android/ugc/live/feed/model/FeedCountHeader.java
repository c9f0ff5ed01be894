package com.ss.android.ugc.live.feed.model;

import com.ss.android.ugc.core.model.feed.FeedItem;

/**
 * Follow-feed row with the number of items of followed users on the page.
 */
public class FeedCountHeader extends FeedItem {
    public final int count;

    public FeedCountHeader(int count) {
        this.count = count;
    }
}
