package com.ss.android.ugc.live.follow.gossip.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Tells the news page whether the news list came back empty.
 */
final class DataEmptyObserver implements Observer<Boolean> {
    private final GossipFeedFragment fragment;

    DataEmptyObserver(GossipFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Boolean value) {
        fragment.onDataEmptyChanged(value);
    }
}
