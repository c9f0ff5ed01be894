package com.ss.android.ugc.live.follow.gossip.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * A pull on the news list loads it again.
 */
final class GossipRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final GossipFeedFragment fragment;

    GossipRefreshListener(GossipFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.onGossipRefresh();
    }
}
