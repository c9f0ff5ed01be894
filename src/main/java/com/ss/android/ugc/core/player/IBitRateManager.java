/*
 * Declares a bit-rate service that picks a QualityModel for a play address and its VideoModel,
 * records measured video speed, and syncs its configuration.
 */
package com.ss.android.ugc.core.player;

import com.ss.android.ugc.core.model.media.QualityModel;
import com.ss.android.ugc.core.model.media.VideoModel;

public interface IBitRateManager {

    /**
     * 获取准备好的播放码率.
     * @param playUrl 播放地址
     * @param url 原始数据
     */
    QualityModel getBRPrepareUrls(String playUrl, VideoModel url);

    void monitorVideoSpeed(double bitRate, double size, long duration);

    void syncBitRateConfig();

}
