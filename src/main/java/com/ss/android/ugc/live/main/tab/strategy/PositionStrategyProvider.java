/*
 * Picks which feed tab the main screen opens on, with one strategy per provider backed by its own
 * shared preferences file. Until setList is called the strategy's list is empty, so it answers
 * with the fallback id and position 0. getFirstShowTabId tries the stored last tab while it is
 * still listed, then the first item flagged default, then the first item. getFirstShowPos turns
 * that id into an index.
 */
package com.ss.android.ugc.live.main.tab.strategy;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.ugc.live.main.tab.model.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out the app's tab position strategy: open on the tab the user left last time when it is
 * still in the list, else on the tab the list marks as default, else on the first tab.
 */
public class PositionStrategyProvider {
    static final String SP_NAME = "feed_tab_position";
    static final String KEY_LAST_TAB_ID = "last_tab_id";
    /**
     * Fallback id, returned when the list is empty or its first entry is null.
     */
    static final long VIDEO_TAB_ID = 5;
    static final long FOLLOW_TAB_ID = 1;

    private final PositionStrategy strategy;

    public PositionStrategyProvider(Context context) {
        this.strategy = new LastTabStrategy(context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE));
    }

    public PositionStrategy getPositionStrategy() {
        return strategy;
    }

    static final class LastTabStrategy implements PositionStrategy {
        private final SharedPreferences sp;
        private List<TabItem> tabItems = new ArrayList<>();

        LastTabStrategy(SharedPreferences sp) {
            this.sp = sp;
        }

        @Override
        public void setList(List<TabItem> tabItems) {
            // Copies the list, so later changes to the caller's list do not shift positions. A
            // null list becomes an empty one.
            this.tabItems = tabItems == null ? new ArrayList<>() : new ArrayList<>(tabItems);
        }

        @Override
        public void storeLastTabId(long tabId) {
            sp.edit().putLong(KEY_LAST_TAB_ID, tabId).apply();
        }

        @Override
        public long getFirstShowTabId() {
            // -1 marks that nothing is stored. A stored id that is no longer in the list falls
            // through to the default tab.
            long last = sp.getLong(KEY_LAST_TAB_ID, -1);
            if (last != -1 && indexOf(last) != -1) {
                return last;
            }
            for (TabItem item : tabItems) {
                if (item != null && item.isShowDefault()) {
                    return item.getId();
                }
            }
            // For example, ids [3, 1, 5] with none flagged default and no stored id give 3, and an
            // empty list gives 5.
            return tabItems.isEmpty() || tabItems.get(0) == null ? VIDEO_TAB_ID : tabItems.get(0).getId();
        }

        @Override
        public int getFirstShowPos() {
            int index = indexOf(getFirstShowTabId());
            // An id missing from the list, such as 5 from an empty list, maps to position 0.
            return index == -1 ? 0 : index;
        }

        @Override
        public boolean showFollow() {
            int index = indexOf(FOLLOW_TAB_ID);
            // True only when the follow tab is first and flagged default. Index 0 means indexOf
            // already found a non-null item there.
            return index == 0 && tabItems.get(0).isShowDefault();
        }

        private int indexOf(long id) {
            for (int i = 0; i < tabItems.size(); i++) {
                TabItem item = tabItems.get(i);
                if (item != null && item.getId() == id) {
                    return i;
                }
            }
            return -1;
        }
    }
}
