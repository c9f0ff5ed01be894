package com.ss.android.ugc.live.detail.bury;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.setting.SettingKey;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Whether the detail pages of a feed offer "bury" (show less of this).
 */
public class BuryChecker {
    /**
     * Labels of the feeds whose videos can be buried.
     */
    public static final SettingKey<List<String>> BURY_FEEDS = new SettingKey<>("detail_bury_feeds", new ArrayList<String>());

    @Inject
    public BuryChecker() {
    }

    /**
     * 1 when the feed offers bury, else 0.
     */
    public int supportBury(FeedDataKey key) {
        List<String> feeds = BURY_FEEDS.getValue();
        return key != null && feeds != null && feeds.contains(key.getLabel()) ? 1 : 0;
    }
}
