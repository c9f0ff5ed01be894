package com.ss.android.ugc.live.setting;

import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.live.player.PreloadConfig;

/** Server settings of video preloading and of the profile. */
public interface LiveSettingKeys {
    SettingKey<Integer> PRELOAD_VIDEO_COUNT = new SettingKey<>("preload_video_count", 2);
    SettingKey<PreloadConfig> PRELOAD_CONFIG = new SettingKey<>("preload_config", PreloadConfig.class);
    SettingKey<Boolean> VIDEO_PRELOAD_AFTER_COVER = new SettingKey<>("video_preload_after_cover", false);
    /** Scheme opened from an enterprise or verified profile's verification line; empty opens nothing. */
    SettingKey<String> HOTSOON_VERIFY_URL = new SettingKey<>("hotsoon_verify_url", "");
}
