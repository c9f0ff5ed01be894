/*
 * Hosts a two-page pager with a gossip feed page of type 0 and a follow feed page of type 1,
 * labelled in a tab strip. onCreateView binds the views and builds the tab list, and onViewCreated
 * then creates the adapter once and attaches it, so initTabs must run before initPager. The inner
 * adapter tracks the page the ViewPager marks as primary and moves the set and unset primary calls
 * between the old and new pages. Calls from the host, such as red-point entry, primary changes and
 * bottom-tab clicks, and also tab-strip top clicks, go to that current page when it implements the
 * matching interface.
 */
package com.ss.android.ugc.live.follow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.rtl.RtlViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.feed.FeedFollowFragment;
import com.ss.android.ugc.live.follow.model.FollowTab;
import com.ss.android.ugc.live.follow.gossip.GossipController;
import com.ss.android.ugc.live.follow.gossip.ui.GossipFeedFragment;
import com.ss.android.ugc.live.main.fragment.PrimaryFragment;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentCallback;
import com.ss.android.ugc.live.main.fragment.TabTopClickListener;
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip;
import com.ss.android.ugc.livelite.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FollowMainFragment extends Fragment implements Injectable, RedPointEnterable, PrimaryFragmentCallback, PrimaryFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.sb)
    RtlViewPager mFollowViewPager;
    @BindView(R.id.sa)
    PagerSlidingTabStrip mPagerTabStrip;

    /**
     * Built in onCreateView by initTabs, and read by chooseDefaultFragment and the tab-change
     * callback, which both check it for null.
     */
    public List<FollowTab> mFollowTabList;
    /**
     * Kept across view recreation and null until the first onViewCreated, which is why each
     * forwarding method checks it before use.
     */
    public FollowMainFragment.FollowPagerAdapter mFollowPagerAdapter;

    /**
     * Used only by the tab-change callback, and only when a type 0 tab is reported.
     */
    @Inject
    GossipController gossipController;

    /**
     * Rebuilds the list on each call, with the gossip tab at index 0 and the follow tab at index
     * 1; the type numbers, not the positions, decide which fragment the adapter makes. A kept
     * adapter still holds the list from its first build, so a newer list reaches only
     * chooseDefaultFragment and the tab-change check.
     */
    private void initTabs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9339, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9339, new Class[0], Void.TYPE);
            return;
        }
        mFollowTabList = new ArrayList<>();
        FollowTab gossipTab = new FollowTab();
        gossipTab.setType(0);
        gossipTab.setName(ResUtil.getString(R.string.nt));
        mFollowTabList.add(gossipTab);
        FollowTab followTab = new FollowTab();
        followTab.setType(1);
        followTab.setName(ResUtil.getString(R.string.ns));
        mFollowTabList.add(followTab);
    }

    private void initPager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9341, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9341, new Class[0], Void.TYPE);
            return;
        }
        // Made once: the child fragment manager keeps the pages while the view is made again, and a new adapter
        // would make new pages beside them.
        if (mFollowPagerAdapter == null) {
            mFollowPagerAdapter = new FollowMainFragment.FollowPagerAdapter(getChildFragmentManager(), mFollowTabList);
        }
        // The adapter must be attached before chooseDefaultFragment, since
        // ViewPager.setCurrentItem does not move while it has no adapter.
        mFollowViewPager.setAdapter(mFollowPagerAdapter);
        chooseDefaultFragment();
        // With two tabs, a limit of 2 keeps every page attached while the other one is shown.
        mFollowViewPager.setOffscreenPageLimit(2);
        mPagerTabStrip.setTextSize(ResUtil.sp2px(18.0f));
        mPagerTabStrip.setViewPager(mFollowViewPager);
        mPagerTabStrip.setHighlightTitle(true);
        mPagerTabStrip.setTabTopClickListener(new PagerSlidingTabStrip.OnTabTopClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabTopClick(int activeIndex) {
                if (PatchProxy.isSupport(new Object[]{new Integer(activeIndex)}, this, changeQuickRedirect, false, 9347, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(activeIndex)}, this, changeQuickRedirect, false, 9347, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                // getCurrentFragment is null until the pager first marks a primary page, and
                // instanceof is false for null, so an early top click does nothing.
                Fragment curFragment = mFollowPagerAdapter.getCurrentFragment();
                if (curFragment instanceof TabTopClickListener) {
                    ((TabTopClickListener) curFragment).onTabTopClick();
                }
            }

            @Override
            public void onTabChange(int index) {
                if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9348, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9348, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                // The bounds check drops indexes outside the list; only a type 0 tab notifies
                // gossipController, so switching to the follow tab sends nothing.
                if (mFollowTabList != null && index >= 0 && index < mFollowTabList.size()) {
                    if (mFollowTabList.get(index).getType() == 0) {
                        gossipController.onTopClickChange();
                    }
                }
            }
        });
    }

    /**
     * Selects the first type 1 tab without animation. With the list from initTabs, [type 0, type
     * 1], the loop stops at i = 1 and index becomes 1; with no type 1 tab, index stays 0. It is
     * also run from onSetAsPrimaryFragment, so each time this fragment becomes primary the pager
     * returns to that tab.
     */
    public void chooseDefaultFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9342, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9342, new Class[0], Void.TYPE);
            return;
        }
        if (mFollowTabList != null) {
            // Prefer the first tab of type 1, otherwise fall back to the first tab
            int index = 0;
            for (int i = 0; i < mFollowTabList.size(); i++) {
                if (mFollowTabList.get(i).getType() == 1) {
                    index = i;
                    break;
                }
            }
            if (mFollowViewPager.getCurrentItem() != index) {
                mFollowViewPager.setCurrentItem(index, false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9338, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9338, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Views are bound and the tab list built here, before onViewCreated calls initPager, which
        // reads both.
        View view = inflater.inflate(R.layout.dk, null);
        ButterKnife.bind(this, view);
        initTabs();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 9340, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 9340, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        initPager();
    }

    @Override
    public void onEnterWithRedPoint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9346, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9346, new Class[0], Void.TYPE);
            return;
        }
        // The adapter is null before the first onViewCreated, so this and the other forwarding
        // methods drop calls that arrive earlier.
        if (mFollowPagerAdapter != null) {
            Fragment curFragment = mFollowPagerAdapter.getCurrentFragment();
            if (curFragment instanceof RedPointEnterable) {
                ((RedPointEnterable) curFragment).onEnterWithRedPoint();
            }
        }
    }

    @Override
    public void onSetAsPrimaryFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9343, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9343, new Class[0], Void.TYPE);
            return;
        }
        if (mFollowPagerAdapter != null) {
            Fragment curFragment = mFollowPagerAdapter.getCurrentFragment();
            if (curFragment instanceof PrimaryFragment) {
                ((PrimaryFragment) curFragment).onSetAsPrimaryFragment();
            }
            // Runs after forwarding and only when the adapter exists, so the page just notified
            // can differ from the one shown after the reset.
            chooseDefaultFragment();
        }

    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9344, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9344, new Class[0], Void.TYPE);
            return;
        }
        if (mFollowPagerAdapter != null) {
            Fragment curFragment = mFollowPagerAdapter.getCurrentFragment();
            if (curFragment instanceof PrimaryFragment) {
                ((PrimaryFragment) curFragment).onUnsetAsPrimaryFragment();
            }
        }
    }

    @Override
    public void onTabBottomClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9345, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9345, new Class[0], Void.TYPE);
            return;
        }
        if (mFollowPagerAdapter != null) {
            Fragment curFragment = mFollowPagerAdapter.getCurrentFragment();
            if (curFragment instanceof PrimaryFragmentCallback) {
                ((PrimaryFragmentCallback) curFragment).onTabBottomClick();
            }
        }
    }

    /**
     * Extends FragmentStatePagerAdapter, so pages beyond the offscreen limit can be destroyed with
     * their state saved and rebuilt through getItem; types and names come from the list given at
     * construction.
     */
    class FollowPagerAdapter extends FragmentStatePagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        private List<FollowTab> tabList;
        /**
         * Held weakly, so the adapter alone does not keep a removed page alive; getCurrentFragment
         * returns null once the page is collected.
         */
        private WeakReference<Fragment> currentFragmentRef;

        public FollowPagerAdapter(FragmentManager fm, List<FollowTab> tabList) {
            super(fm);
            this.tabList = tabList;
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9350, new Class[0], Integer.TYPE)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9350, new Class[0], Integer.TYPE);
            }
            return tabList.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9349, new Class[]{Integer.TYPE}, Fragment.class)) {
                return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9349, new Class[]{Integer.TYPE}, Fragment.class);
            }
            // Creates a new fragment on every call: type 0 gives the gossip feed, and any other
            // type gives the follow feed.
            if (tabList.get(position).getType() == 0) {
                return new GossipFeedFragment();
            } else {
                return FeedFollowFragment.newInst();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9351, new Class[]{Integer.TYPE}, CharSequence.class)) {
                return (CharSequence) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9351, new Class[]{Integer.TYPE}, CharSequence.class);
            }
            String label = tabList.get(position).getName();
            // Outside I18N builds, titles longer than 3 characters are cut, so a 5-character name
            // becomes its first 3; shorter names and all I18N names stay whole. substring counts
            // UTF-16 units, so a character outside the Basic Multilingual Plane takes two of the
            // three.
            if (AppConstants.IS_I18N || label.length() <= 3) {
                return label;
            }
            return label.substring(0, 3);
        }

        public Fragment getCurrentFragment() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9352, new Class[0], Fragment.class)) {
                return (Fragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9352, new Class[0], Fragment.class);
            }
            return currentFragmentRef == null ? null : currentFragmentRef.get();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 9353, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 9353, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
                return;
            }
            // super runs first, so the base class updates its own primary page, menu visibility
            // and user-visible hint before the callbacks below.
            super.setPrimaryItem(container, position, object);
            // The pager can call this repeatedly; a null object clears the reference without
            // telling the old page that it lost primary status.
            if (object == null) {
                currentFragmentRef = null;
            } else {
                Fragment oldFragment = null;
                if (currentFragmentRef != null) {
                    oldFragment = currentFragmentRef.get();
                }
                // The identity check makes repeat calls with the same page do nothing. On a real
                // switch from page A to page B, A gets onUnsetAsPrimaryFragment first and B then
                // gets onSetAsPrimaryFragment.
                if (oldFragment != object) {
                    if (oldFragment != null && oldFragment instanceof PrimaryFragment) {
                        ((PrimaryFragment) oldFragment).onUnsetAsPrimaryFragment();
                    }
                    currentFragmentRef = new WeakReference<Fragment>((Fragment) object);
                    if (object instanceof PrimaryFragment) {
                        ((PrimaryFragment) object).onSetAsPrimaryFragment();
                    }
                }
            }
        }
    }
}
