package com.ss.android.ugc.live.app.mode;

import com.ss.android.ugc.core.setting.SettingKey;

/**
 * Pure mode: the detail screen in its plain layout (fewer overlays, no slide-up ad button). The
 * server switches it on; with it, auto play to the next item can be allowed separately.
 */
public final class PureModeHelper {
    public static final SettingKey<Boolean> PURE_MODE = new SettingKey<>("hotsoon_pure_mode", false, "pure mode");
    public static final SettingKey<Boolean> PURE_MODE_AUTO_PLAY = new SettingKey<>("hotsoon_pure_mode_auto_play", false, "pure mode auto play");

    private PureModeHelper() {
    }

    public static boolean isPureMode() {
        Boolean value = PURE_MODE.getValue();
        return value != null && value;
    }

    public static boolean isSupAutoPlay() {
        Boolean value = PURE_MODE_AUTO_PLAY.getValue();
        return isPureMode() && value != null && value;
    }
}
