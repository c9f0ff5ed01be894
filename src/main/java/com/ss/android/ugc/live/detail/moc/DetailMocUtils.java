package com.ss.android.ugc.live.detail.moc;

import com.ss.android.ugc.core.model.media.Media;

/**
 * What kind of video a log event is about.
 */
final class DetailMocUtils {
    static final String TYPE_AD = "ad";
    static final String TYPE_VIDEO = "video";

    private DetailMocUtils() {
    }

    /**
     * "ad" for a native or promoted ad, "video" otherwise; "" without a video.
     */
    static String getMediaType(Media media) {
        if (media == null) {
            return "";
        }
        return media.isNativeAd() || media.isPromotionMediaAd() ? TYPE_AD : TYPE_VIDEO;
    }
}
