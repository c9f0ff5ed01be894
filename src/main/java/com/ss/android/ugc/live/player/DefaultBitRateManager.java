package com.ss.android.ugc.live.player;

import com.ss.android.ugc.core.model.media.QualityModel;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.player.IBitRateManager;

/**
 * The bit-rate manager for a build without the video engine: it picks no gear of its own, so the
 * video's default URL list is played, and keeps no speed measurements or remote configuration.
 */
public class DefaultBitRateManager implements IBitRateManager {

    @Override
    public QualityModel getBRPrepareUrls(String playUrl, VideoModel videoModel) {
        return null;
    }

    @Override
    public void monitorVideoSpeed(double bitRate, double size, long duration) {
    }

    @Override
    public void syncBitRateConfig() {
    }
}
