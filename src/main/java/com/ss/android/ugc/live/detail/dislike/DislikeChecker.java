package com.ss.android.ugc.live.detail.dislike;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.repository.TabRepository;

import javax.inject.Inject;

/**
 * Whether the detail pages of a feed offer "not interested": the feed's tab has its dislike flag
 * above 0.
 */
public class DislikeChecker {
    private final TabRepository tabRepository;

    @Inject
    public DislikeChecker(TabRepository tabRepository) {
        this.tabRepository = tabRepository;
    }

    public boolean supportDislike(FeedDataKey key) {
        TabItem tab = key == null ? null : tabRepository.getTabById(key.getId());
        return tab != null && tab.getDislike() > 0;
    }
}
