package com.ss.android.ugc.live.main.tab.config;

import com.ss.android.ugc.live.main.tab.model.TabItem;

import java.util.List;

/**
 * The tabs the client shows when it has no server list (first launch, failed request).
 */
public interface TabConfig {
    List<TabItem> getDefaultTabs();
}
