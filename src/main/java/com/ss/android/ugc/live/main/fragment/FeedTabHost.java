package com.ss.android.ugc.live.main.fragment;

import com.ss.android.ugc.live.detail.DetailFragments;

/**
 * A main-screen fragment that hosts feed tabs: it hands out the detail pager of the tab shown,
 * switches to the tab of a feed type and tells which tab is shown.
 */
public interface FeedTabHost {
    DetailFragments getDetailFragments();

    void switchFeed(String feedType, long tabId);

    /** The id of the tab shown, -1 for none. */
    long getCurrentTabId();

    /** Whether the tab shown is the red packet tab. */
    boolean isRedPacketShowing();
}
