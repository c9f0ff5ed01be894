package com.ss.android.ugc.live.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.bytedance.polaris.utils.PolarisUtils;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.follow.FollowMainFragment;
import com.ss.android.ugc.live.main.fragment.onedraw.DrawFragment;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.movie.view.MovieCircleFragment;
import com.ss.android.ugc.live.polaris.web.PolarisBrowserFragment;
import com.ss.android.ugc.live.redpacket.PersonalFragment;

/**
 * Makes the page of a main-screen tab: the follow page (its news and its follow feed, the
 * follow feed first) for the follow tab, the movie circles for the movie tab, the Polaris task
 * page for the red packet tab, the personal page for the Me tab, and a one-per-screen feed over
 * the tab's url for the feed tabs.
 */
public final class TabFragments {
    public static final long TAB_FOLLOW = 1;
    public static final long TAB_MOVIE = 12;
    public static final long TAB_RED_PACKET = 7;
    public static final long TAB_MINE = 145;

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
        if (tab.getId() == TAB_RED_PACKET) {
            // The task page that Polaris' changeToTaskTab opens.
            Fragment task = new PolarisBrowserFragment();
            Bundle args = new Bundle();
            args.putString("url", PolarisUtils.getWebPageUrl(2, "task_tab", true));
            task.setArguments(args);
            return task;
        }
        if (tab.getId() == TAB_MINE) {
            return new PersonalFragment();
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
