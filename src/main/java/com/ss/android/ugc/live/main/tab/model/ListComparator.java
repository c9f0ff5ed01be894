package com.ss.android.ugc.live.main.tab.model;

import java.util.List;

/**
 * Tells whether a newly loaded list is the same as the one shown (same items in the same order),
 * so an unchanged list does not rebuild the tabs.
 */
public class ListComparator<T> {

    public boolean isSame(List<T> newList, List<T> oldList) {
        if (newList == oldList) {
            return true;
        }
        if (newList == null || oldList == null || newList.size() != oldList.size()) {
            return false;
        }
        for (int i = 0; i < newList.size(); i++) {
            T a = newList.get(i);
            T b = oldList.get(i);
            if (a == null ? b != null : !a.equals(b)) {
                return false;
            }
        }
        return true;
    }
}
