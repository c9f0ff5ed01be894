package com.ss.android.ugc.live.experiment;

import com.ss.android.ugc.core.setting.SettingKey;

/**
 * The feed style experiment: which of the two main feed tabs comes first. "draw-feed" (1) puts
 * the one-video-per-screen tab first, "feed-draw" (2) the two-column feed; 0 is neither.
 */
public final class FeedDrawHelper {
    public static final SettingKey<Integer> FEED_STYLE = new SettingKey<>("hotsoon_feed_draw_style", 0, "feed style experiment");
    static final int DRAW_FEED = 1;
    static final int FEED_DRAW = 2;

    private FeedDrawHelper() {
    }

    public static boolean isDrawFeed() {
        Integer style = FEED_STYLE.getValue();
        return style != null && style == DRAW_FEED;
    }

    public static boolean isFeedDraw() {
        Integer style = FEED_STYLE.getValue();
        return style != null && style == FEED_DRAW;
    }
}
