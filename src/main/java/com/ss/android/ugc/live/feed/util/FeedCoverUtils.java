package com.ss.android.ugc.live.feed.util;

import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.VideoModel;

/**
 * The height of a feed cover of a given width: the video's own shape, kept between square and
 * 4:3 upright so the cards of a double-column feed stay alike.
 */
public final class FeedCoverUtils {
    static final float MIN_RATIO = 1.0f;
    static final float MAX_RATIO = 4f / 3f;

    private FeedCoverUtils() {
    }

    public static int getCoverHeightAB(IPlayable playable, int width) {
        VideoModel model = playable == null ? null : playable.getVideoModel();
        float ratio = MAX_RATIO;
        if (model != null && model.getWidth() > 0 && model.getHeight() > 0) {
            ratio = (float) model.getHeight() / model.getWidth();
        }
        ratio = Math.max(MIN_RATIO, Math.min(MAX_RATIO, ratio));
        return (int) (width * ratio);
    }
}
