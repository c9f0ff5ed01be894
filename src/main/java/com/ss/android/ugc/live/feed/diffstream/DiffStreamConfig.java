package com.ss.android.ugc.live.feed.diffstream;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.setting.SettingKey;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Which feeds open a detail pager of their own stream ("diff stream"): the pager starts at the
 * clicked item and goes on with related items from the detail stream api rather than the rest of
 * the feed.
 */
@Singleton
public class DiffStreamConfig {
    /**
     * Labels of the feeds whose detail pager streams on its own; empty turns the feature off.
     */
    public static final SettingKey<List<String>> DIFF_STREAM_FEEDS = new SettingKey<>("detail_diff_stream_feeds", new java.util.ArrayList<String>());
    /**
     * How long the pager waits after a page arrived before it lets the waiting item render, in ms.
     */
    public static final SettingKey<Integer> DIFF_STREAM_RENDER_DELAY = new SettingKey<>("detail_diff_stream_render_delay", 500);

    @Inject
    public DiffStreamConfig() {
    }

    public boolean isDiffStream(FeedDataKey key) {
        if (key == null) {
            return false;
        }
        List<String> labels = DIFF_STREAM_FEEDS.getValue();
        return labels != null && labels.contains(key.getLabel());
    }

    public long renderDelay() {
        Integer delay = DIFF_STREAM_RENDER_DELAY.getValue();
        return delay == null || delay < 0 ? 0 : delay;
    }
}
