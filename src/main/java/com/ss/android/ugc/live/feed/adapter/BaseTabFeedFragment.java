/*
 * Wires a tab's feed to its pull-to-refresh layout and to re-taps on the tab, and both start a
 * refresh through feedViewModel with their own source label. A subclass must assign swipeRefresh
 * before onViewCreated runs, since both paths use it without a null check.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ss.android.ugc.live.feed.BannerSwipeRefreshLayout;
import com.ss.android.ugc.live.feed.BaseFeedFragment;
import com.ss.android.ugc.live.main.fragment.TabTopClickListener;

/**
 * The feed of a main tab: pulling down refreshes it, and tapping the tab again goes back to the
 * top and refreshes.
 */
public abstract class BaseTabFeedFragment extends BaseFeedFragment implements TabTopClickListener {
    public BannerSwipeRefreshLayout swipeRefresh;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a view model, neither the pull listener nor the state observer is set, so
        // pulling the layout starts no refresh.
        if (feedViewModel == null) {
            return;
        }
        swipeRefresh.setOnRefreshListener(() -> feedViewModel.refresh("feed_refresh"));
        // The spinner follows the refresh state: a null state or one that is not loading hides it.
        feedViewModel.refreshStat().observe(this, stat -> swipeRefresh.setRefreshing(stat != null && stat.isLoading()));
    }

    @Override
    public void onTabTopClick() {
        scrollToTop();
        if (feedViewModel != null) {
            // The spinner is shown at once, before the refresh state arrives to keep it or hide
            // it.
            swipeRefresh.setRefreshing(true);
            feedViewModel.refresh("click_top_tab");
        }
    }
}
