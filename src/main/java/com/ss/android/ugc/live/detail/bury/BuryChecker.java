package com.ss.android.ugc.live.detail.bury;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.repository.TabRepository;

import javax.inject.Inject;

/**
 * Whether the detail pages of a feed offer "bury" (show less of this): the feed's tab says so.
 */
public class BuryChecker {
    private final TabRepository tabRepository;

    @Inject
    public BuryChecker(TabRepository tabRepository) {
        this.tabRepository = tabRepository;
    }

    /**
     * 1 when the feed's tab offers bury, else 0.
     */
    public int supportBury(FeedDataKey key) {
        TabItem tab = key == null ? null : tabRepository.getTabById(key.getId());
        return tab != null && tab.getSupportBury() > 0 ? 1 : 0;
    }
}
