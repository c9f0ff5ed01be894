/*
 * Hands each offset change of an AppBarLayout, together with the layout itself, to
 * SearchActivityV2.onAppBarOffsetChanged; the listener keeps no state of its own and does no work
 * beyond forwarding.
 */
package com.ss.android.ugc.live.search;

import android.support.design.widget.AppBarLayout;

/**
 * Passes the search page's header scroll to the page.
 */
final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final SearchActivityV2 activity;

    AppBarOffsetListener(SearchActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        activity.onAppBarOffsetChanged(appBarLayout, verticalOffset);
    }
}
