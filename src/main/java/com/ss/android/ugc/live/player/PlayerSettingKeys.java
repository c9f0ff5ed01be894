package com.ss.android.ugc.live.player;

import com.ss.android.ugc.core.setting.SettingKey;

/**
 * Server settings of video playing and preloading.
 */
public interface PlayerSettingKeys {
    /**
     * Measure download speed over the time spent reading data rather than the whole request.
     */
    SettingKey<Boolean> VIDEO_USE_READ_DATA_SPEED = new SettingKey<>("video_use_read_data_speed", false);
    /**
     * Below this speed (KB/s) every preload is cancelled, to leave the network to playing.
     */
    SettingKey<Integer> VIDEO_PRELOAD_MIN_SPEED = new SettingKey<>("video_preload_min_speed", 0);
    SettingKey<Boolean> ANDROID_VIDEO_ENABLE_H265 = new SettingKey<>("android_video_enable_h265", false);
}
