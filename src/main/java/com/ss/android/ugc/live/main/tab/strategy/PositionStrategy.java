package com.ss.android.ugc.live.main.tab.strategy;

import com.ss.android.ugc.live.main.tab.model.TabItem;

import java.util.List;

/**
 * Which feed tab the main screen opens on.
 */
public interface PositionStrategy {
    void setList(List<TabItem> tabItems);

    /** Remembers the tab the user was on, for the next start. */
    void storeLastTabId(long tabId);

    long getFirstShowTabId();

    int getFirstShowPos();

    /** Whether the follow tab (id 1) must be the first one shown. */
    boolean showFollow();
}
