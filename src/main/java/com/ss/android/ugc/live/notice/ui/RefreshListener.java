package com.ss.android.ugc.live.notice.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * A pull on the list loads it again from the first page.
 */
final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final NotificationFeedFragment noticeFragment;
    private final FollowListFragment followFragment;

    RefreshListener(NotificationFeedFragment fragment) {
        this.noticeFragment = fragment;
        this.followFragment = null;
    }

    RefreshListener(FollowListFragment fragment) {
        this.noticeFragment = null;
        this.followFragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (noticeFragment != null) {
            noticeFragment.fetchNotices();
        } else {
            followFragment.fetchData();
        }
    }
}
