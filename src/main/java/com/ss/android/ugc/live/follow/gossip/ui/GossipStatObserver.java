/*
 * Forwards each refresh-state change of the news list to
 * GossipFeedFragment.updateGossipRefreshing, which drives the news spinner.
 */
package com.ss.android.ugc.live.follow.gossip.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.ss.android.ugc.core.network.NetworkStat;

/**
 * Shows the news list's refresh state on its spinner.
 */
final class GossipStatObserver implements Observer<NetworkStat> {
    private final GossipFeedFragment fragment;

    GossipStatObserver(GossipFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable NetworkStat value) {
        // A null state is passed on as it is; the fragment receives it unchanged.
        fragment.updateGossipRefreshing(value);
    }
}
