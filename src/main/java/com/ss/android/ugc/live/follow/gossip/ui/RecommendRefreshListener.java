package com.ss.android.ugc.live.follow.gossip.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * A pull on the recommended users loads them again.
 */
final class RecommendRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final GossipFeedFragment fragment;

    RecommendRefreshListener(GossipFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.onRecommendRefresh();
    }
}
