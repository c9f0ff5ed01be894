package com.ss.android.ugc.core.model.feed;

import android.support.annotation.IntDef;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.media.VideoModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Something the player can play: a video or a video ad.
 */
public interface IPlayable {
    long getId();

    VideoModel getVideoModel();

    /**
     * True when the item offers several bit rates and the player picks one.
     */
    boolean isBitRate();

    ImageModel getVideoCoverImage();

    /**
     * A playable that came from the API, whose play addresses expire some time after it arrived.
     */
    interface ApiItem {
        /**
         * Milliseconds since the item arrived from the API.
         */
        long getDurationSinceFromApi();
    }

    /**
     * Why a HotSoon ADX video failed to play, reported to the ad monitor.
     */
    @IntDef({HotsoonAdxVideoErrorType.PLAY_ERROR, HotsoonAdxVideoErrorType.NO_URL, HotsoonAdxVideoErrorType.RENDER_TIMEOUT})
    @Retention(RetentionPolicy.SOURCE)
    @interface HotsoonAdxVideoErrorType {
        int PLAY_ERROR = 0;
        int NO_URL = 1;
        int RENDER_TIMEOUT = 2;
    }
}
