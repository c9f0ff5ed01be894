package com.ss.android.ugc.live.detail.dislike;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.setting.SettingKey;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Whether the detail pages of a feed offer "not interested".
 */
public class DislikeChecker {
    /**
     * Labels of the feeds whose videos can be disliked.
     */
    public static final SettingKey<List<String>> DISLIKE_FEEDS = new SettingKey<>("detail_dislike_feeds", new ArrayList<String>());

    @Inject
    public DislikeChecker() {
    }

    public boolean supportDislike(FeedDataKey key) {
        List<String> feeds = DISLIKE_FEEDS.getValue();
        return key != null && feeds != null && feeds.contains(key.getLabel());
    }
}
