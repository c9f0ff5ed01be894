package com.ss.android.ugc.live.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.follow.FollowMainFragment;
import com.ss.android.ugc.live.main.fragment.onedraw.DrawFragment;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.movie.view.MovieCircleFragment;

/**
 * Makes the page of a main-screen tab: the follow page (its news and its follow feed, the
 * follow feed first) for the follow tab, the movie circles for the movie tab, and a
 * one-per-screen feed over the tab's url for the feed tabs.
 */
public final class TabFragments {
    public static final long TAB_FOLLOW = 1;
    public static final long TAB_MOVIE = 12;

    private TabFragments() {
    }

    public static Fragment create(TabItem tab, FeedDataKey feedDataKey, String mixId) {
        if (tab.getId() == TAB_FOLLOW) {
            return new FollowMainFragment();
        }
        if (tab.getId() == TAB_MOVIE) {
            // The main screen's tab strip names the page, so it shows no title bar of its own.
            return MovieCircleFragment.inst(false, tab.isShowDefault());
        }
        FeedDataKey key = feedDataKey != null ? feedDataKey : FeedDataKey.buildKey(tab.getEvent(), tab.getUrl(), tab.getId());
        if (!TextUtils.isEmpty(tab.getUrl()) || feedDataKey != null) {
            return DrawFragment.newInst(key, mixId, tab.getEvent());
        }
        // A tab without a feed url (a web or native page of another module) that this build
        // does not carry gets an empty page.
        Fragment empty = new Fragment();
        empty.setArguments(new Bundle());
        return empty;
    }
}
