package com.ss.android.ugc.live.feed.model;

/**
 * Follow-feed row with the number of items of followed users on the page: the living row that
 * LivingViewHolder shows.
 */
public class FeedCountHeader extends LivingItem {
    public FeedCountHeader(int count) {
        super(count);
    }
}
