package com.ss.android.ugc.live.main.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ss.android.ugc.live.main.tab.manager.TabManager;
import com.ss.android.ugc.live.main.tab.model.TabItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pages of the main screen's tab pager, one per tab. Pages are kept by tab id, so a new list
 * keeps the pages of the tabs it still has. Each page is told when it becomes the primary page
 * and when it stops being it.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {
    protected final TabManager tabManager;
    protected List<TabItem> tabs;
    protected int initPos;
    private Fragment currentFragment;
    // The tab id of each page made, which finds the page's place in a new list.
    private final Map<Object, Long> pageTabIds = new HashMap<>();

    public MainFragmentAdapter(TabManager tabManager, FragmentManager fm, List<TabItem> tabs, int initPos) {
        super(fm);
        this.tabManager = tabManager;
        this.tabs = tabs == null ? new ArrayList<>() : new ArrayList<>(tabs);
        this.initPos = initPos;
    }

    @Override
    public Fragment getItem(int position) {
        return TabFragments.create(tabs.get(position), null, null);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public long getItemId(int position) {
        TabItem tab = getTab(position);
        return tab == null ? position : tab.getId();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        pageTabIds.put(page, getItemId(position));
        return page;
    }

    @Override
    public int getItemPosition(Object object) {
        Long tabId = pageTabIds.get(object);
        for (int i = 0; tabId != null && i < tabs.size(); i++) {
            if (getItemId(i) == tabId) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        TabItem tab = getTab(position);
        return tab == null ? "" : tab.getName();
    }

    public TabItem getTab(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : null;
    }

    public void setList(List<TabItem> tabs) {
        this.tabs = tabs == null ? new ArrayList<>() : new ArrayList<>(tabs);
        notifyDataSetChanged();
    }

    public void setInitPos(int initPos) {
        this.initPos = initPos;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object != currentFragment && object instanceof Fragment) {
            if (currentFragment instanceof PrimaryFragment) {
                ((PrimaryFragment) currentFragment).onUnsetAsPrimaryFragment();
            }
            currentFragment = (Fragment) object;
            if (currentFragment instanceof PrimaryFragment) {
                ((PrimaryFragment) currentFragment).onSetAsPrimaryFragment();
            }
        }
    }
}
