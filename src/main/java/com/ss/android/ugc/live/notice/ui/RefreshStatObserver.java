package com.ss.android.ugc.live.notice.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.ss.android.ugc.core.network.NetworkStat;

/**
 * Hands the refresh state of the list to its fragment.
 */
final class RefreshStatObserver implements Observer<NetworkStat> {
    private final NotificationFeedFragment noticeFragment;
    private final FollowListFragment followFragment;

    RefreshStatObserver(NotificationFeedFragment fragment) {
        this.noticeFragment = fragment;
        this.followFragment = null;
    }

    RefreshStatObserver(FollowListFragment fragment) {
        this.noticeFragment = null;
        this.followFragment = fragment;
    }

    @Override
    public void onChanged(@Nullable NetworkStat stat) {
        if (noticeFragment != null) {
            noticeFragment.onRefreshStatChanged(stat);
        } else {
            followFragment.handleRefreshStat(stat);
        }
    }
}
