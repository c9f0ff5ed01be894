package com.ss.android.ugc.live.notice.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.ss.android.ugc.core.network.NetworkStat;

/**
 * Hands the load-more state of the list to its fragment.
 */
final class NetworkStatObserver implements Observer<NetworkStat> {
    private final NotificationFeedFragment noticeFragment;
    private final FollowListFragment followFragment;

    NetworkStatObserver(NotificationFeedFragment fragment) {
        this.noticeFragment = fragment;
        this.followFragment = null;
    }

    NetworkStatObserver(FollowListFragment fragment) {
        this.noticeFragment = null;
        this.followFragment = fragment;
    }

    @Override
    public void onChanged(@Nullable NetworkStat stat) {
        if (noticeFragment != null) {
            noticeFragment.onLoadMoreStatChanged(stat);
        } else {
            followFragment.handleLoadMoreStat(stat);
        }
    }
}
