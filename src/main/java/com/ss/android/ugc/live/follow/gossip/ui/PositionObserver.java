package com.ss.android.ugc.live.follow.gossip.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Scrolls the news list to the position the view model asks for.
 */
final class PositionObserver implements Observer<Integer> {
    private final GossipFeedFragment fragment;

    PositionObserver(GossipFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Integer value) {
        fragment.scrollGossipTo(value);
    }
}
