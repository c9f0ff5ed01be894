package com.ss.android.ugc.live.search;

import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip;

/**
 * A tap on a tab of the search page.
 */
final class TabClickListener implements SSPagerSlidingTabStrip.OnTabClickListener {
    private final SearchActivityV2 activity;

    TabClickListener(SearchActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClickTab(int position) {
        activity.onTagClicked(position);
    }
}
