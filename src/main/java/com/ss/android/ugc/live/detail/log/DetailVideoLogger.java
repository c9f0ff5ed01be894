package com.ss.android.ugc.live.detail.log;

import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.utils.V3Utils;

/**
 * Starts the log events about playing a video with what every such event says of the video.
 */
public final class DetailVideoLogger {
    private DetailVideoLogger() {
    }

    public static V3Utils.Submitter commonVideoInfo(IPlayable playable) {
        V3Utils.Submitter submitter = V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_VIEW, "video_detail");
        if (playable != null) {
            submitter.putVideoId(playable.getId());
            if (playable.getVideoModel() != null) {
                submitter.put("video_duration", playable.getVideoModel().getDuration());
            }
        }
        return submitter;
    }
}
