/*
 * Builds a vertical layout with a tab pager above a 49dp bottom tab strip, its pages made by
 * TabFragmentAdapter over the tabs from TabNoFollowConfig, and then moves the pager to the tab of
 * the started feed type. The first tab (position 0) gets the feed key and mix id from the
 * arguments. The adapter's current page is where getDetailFragments and the primary-page calls go.
 * getCurrentTabId and isRedPacketShowing read the pager's current position against the same tab
 * list.
 */
package com.ss.android.ugc.live.main.fragment.onedraw.newdraw;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.ui.BaseFragment;
import com.ss.android.ugc.live.detail.DetailFragments;
import com.ss.android.ugc.live.main.fragment.FeedTabHost;
import com.ss.android.ugc.live.main.fragment.PrimaryFragment;
import com.ss.android.ugc.live.main.fragment.onedraw.DetailFragmentsProvider;
import com.ss.android.ugc.live.main.fragment.onedraw.TabFragmentAdapter;
import com.ss.android.ugc.live.main.tab.config.TabNoFollowConfig;
import com.ss.android.ugc.live.main.tab.manager.TabManager;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip;

import java.util.List;

/**
 * The new one-draw main screen: the client's fixed tabs (the draw feed, the video feed, the red
 * packet page, the user's page) as pages with a tab bar at the bottom. It opens on the draw tab,
 * with the feed and item it was started with, or on the tab of the given feed type.
 */
public class NewOneDrawFragment extends BaseFragment implements FeedTabHost, PrimaryFragment {
    static final String ARG_FEED_DATA_KEY = "feed_data_key";
    static final String ARG_MIX_ID = "extra_mix_id";
    static final String ARG_FEED_TYPE = "extra_feed_type";

    private ViewPager viewPager;
    private TabFragmentAdapter adapter;
    /**
     * Set in onCreateView; until then it and viewPager are null, so switchFeed does nothing and
     * getCurrentTabId returns -1.
     */
    private List<TabItem> tabs;

    public static NewOneDrawFragment newInst(FeedDataKey feedDataKey, String mixId, String feedType) {
        NewOneDrawFragment fragment = new NewOneDrawFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_FEED_DATA_KEY, feedDataKey);
        args.putString(ARG_MIX_ID, mixId);
        args.putString(ARG_FEED_TYPE, feedType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        tabs = new TabNoFollowConfig().getNewOneDrawTabs();

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        viewPager = new ViewPager(inflater.getContext());
        // FragmentPagerAdapter adds its pages into the container's id, so the pager needs one
        // before the adapter is set.
        viewPager.setId(View.generateViewId());
        // Height 0 with weight 1 lets the pager take all the height the fixed-height tab strip
        // leaves.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        PagerSlidingTabStrip tabStrip = new PagerSlidingTabStrip(inflater.getContext());
        tabStrip.setShouldExpand(true);
        // 49dp in pixels for this screen, e.g. 147 px at a density of 3.
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49,
                inflater.getContext().getResources().getDisplayMetrics());
        root.addView(tabStrip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        // Position 0 is the adapter's start position, so the first tab's page is the one made with
        // the started feed key and mix id, even when switchFeed then shows another tab.
        adapter = new TabFragmentAdapter(new TabManager(inflater.getContext()), getChildFragmentManager(), tabs, 0,
                args.getParcelable(ARG_FEED_DATA_KEY), args.getString(ARG_MIX_ID));
        viewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps every page alive when the user moves between tabs.
        viewPager.setOffscreenPageLimit(tabs.size());
        tabStrip.setHighlightTitle(true);
        tabStrip.setViewPager(viewPager);
        // The 0 sub-tab id is ignored by switchFeed; a null or empty feed type leaves the pager on
        // position 0.
        switchFeed(args.getString(ARG_FEED_TYPE), 0);
        return root;
    }

    /** Shows the tab whose feed type (or event) is feedType; other values leave the tab shown. */
    @Override
    public void switchFeed(String feedType, long subTabId) {
        if (TextUtils.isEmpty(feedType) || viewPager == null || tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            TabItem tab = tabs.get(i);
            // The first tab whose feed type or event equals feedType wins, checked in list order.
            if (feedType.equals(tab.getFeedType()) || feedType.equals(tab.getEvent())) {
                viewPager.setCurrentItem(i, false);
                return;
            }
        }
    }

    @Override
    public long getCurrentTabId() {
        // The bounds check covers an empty list or a position past its end; both give -1.
        TabItem tab = viewPager != null && tabs != null && viewPager.getCurrentItem() < tabs.size()
                ? tabs.get(viewPager.getCurrentItem()) : null;
        return tab != null ? tab.getId() : -1L;
    }

    /** The red packet page is the tab with id 7, as on the other main screens. */
    @Override
    public boolean isRedPacketShowing() {
        return getCurrentTabId() == 7L;
    }

    @Override
    public DetailFragments getDetailFragments() {
        // The adapter sets its current page in setPrimaryItem, so this is null until the pager has
        // picked a primary page, or when that page has no detail pager.
        Fragment current = adapter != null ? adapter.getCurrentFragment() : null;
        return current instanceof DetailFragmentsProvider ? ((DetailFragmentsProvider) current).getDetailFragments() : null;
    }

    @Override
    public void onSetAsPrimaryFragment() {
        // Passes this screen's own primary state on to the tab page shown, so its detail pager
        // hears of it too.
        Fragment current = adapter != null ? adapter.getCurrentFragment() : null;
        if (current instanceof PrimaryFragment) {
            ((PrimaryFragment) current).onSetAsPrimaryFragment();
        }
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        Fragment current = adapter != null ? adapter.getCurrentFragment() : null;
        if (current instanceof PrimaryFragment) {
            ((PrimaryFragment) current).onUnsetAsPrimaryFragment();
        }
    }
}
