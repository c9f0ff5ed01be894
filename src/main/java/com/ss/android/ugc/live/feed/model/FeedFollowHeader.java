package com.ss.android.ugc.live.feed.model;

import com.ss.android.ugc.core.model.feed.FeedItem;

import java.util.List;

/**
 * Follow-feed row that gathers the page's items of followed users under one header.
 */
public class FeedFollowHeader extends FeedItem {
    public final List<FeedItem> followItems;

    public FeedFollowHeader(List<FeedItem> followItems) {
        this.followItems = followItems;
    }
}
