package com.ss.android.ugc.live.main.tab.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.ss.android.ugc.live.main.tab.model.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed tabs of the main screen's pager: finds a tab by id, switches the pager to a tab (by id
 * or by its event / feed type name) and remembers the tab the user left last.
 */
public class TabManager {
    static final String SP_NAME = "feed_tab_manager";
    static final String KEY_LAST_LEAVE_TAB_ID = "last_leave_tab_id";

    private final SharedPreferences sp;
    private List<TabItem> tabItems = new ArrayList<>();
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position >= 0 && position < tabItems.size() && tabItems.get(position) != null) {
                sp.edit().putLong(KEY_LAST_LEAVE_TAB_ID, tabItems.get(position).getId()).apply();
            }
        }
    };

    public TabManager(Context context) {
        this.sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void init(ViewPager viewPager, List<TabItem> tabItems) {
        unregister();
        this.viewPager = viewPager;
        this.tabItems = tabItems == null ? new ArrayList<>() : new ArrayList<>(tabItems);
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageListener);
        }
    }

    public void unregister() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = null;
    }

    public TabItem getTabById(long id) {
        for (TabItem item : tabItems) {
            if (item != null && item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    public long getLastLeaveTabId() {
        return sp.getLong(KEY_LAST_LEAVE_TAB_ID, -1);
    }

    /** Shows the tab with this id; an id not in the list leaves the pager as it is. */
    public void switchTab(long id) {
        for (int i = 0; i < tabItems.size(); i++) {
            TabItem item = tabItems.get(i);
            if (item != null && item.getId() == id) {
                select(i);
                return;
            }
        }
    }

    /** Shows the tab whose event or feed type is this name. */
    public void switchTab(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        for (int i = 0; i < tabItems.size(); i++) {
            TabItem item = tabItems.get(i);
            if (item != null && (name.equals(item.getEvent()) || name.equals(item.getFeedType()))) {
                select(i);
                return;
            }
        }
    }

    private void select(int position) {
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, false);
        }
    }
}
