package com.ss.android.ugc.live.notice.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Tells the follow list whether it came back empty.
 */
final class DataEmptyObserver implements Observer<Boolean> {
    private final FollowListFragment fragment;

    DataEmptyObserver(FollowListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Boolean isEmpty) {
        fragment.handleDataEmpty(isEmpty);
    }
}
