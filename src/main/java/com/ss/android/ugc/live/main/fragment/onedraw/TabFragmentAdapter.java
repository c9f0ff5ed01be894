package com.ss.android.ugc.live.main.fragment.onedraw;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.main.fragment.MainFragmentAdapter;
import com.ss.android.ugc.live.main.fragment.TabFragments;
import com.ss.android.ugc.live.main.tab.manager.TabManager;
import com.ss.android.ugc.live.main.tab.model.TabItem;

import java.util.List;

/**
 * The tab pages of the one-draw main screen. The draw tab (the one at the initial position) opens
 * on the feed and item the screen was started with.
 */
public class TabFragmentAdapter extends MainFragmentAdapter {
    private final FeedDataKey feedDataKey;
    private final String mixId;
    private final int startPos;

    public TabFragmentAdapter(TabManager tabManager, FragmentManager fm, List<TabItem> tabs, int initPos,
                              FeedDataKey feedDataKey, String mixId) {
        super(tabManager, fm, tabs, initPos);
        this.feedDataKey = feedDataKey;
        this.mixId = mixId;
        this.startPos = initPos;
    }

    @Override
    public Fragment getItem(int position) {
        TabItem tab = getTab(position);
        if (position == startPos) {
            return TabFragments.create(tab, feedDataKey, mixId);
        }
        return TabFragments.create(tab, null, null);
    }
}
