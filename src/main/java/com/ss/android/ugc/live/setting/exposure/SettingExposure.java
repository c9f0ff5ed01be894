package com.ss.android.ugc.live.setting.exposure;

import com.ss.android.ugc.core.utils.V3Utils;

/**
 * Exposure of the server settings a new user starts with: reported once, when the application
 * of a new user's main process starts.
 */
public final class SettingExposure {
    private static boolean started;

    private SettingExposure() {
    }

    public static synchronized void startExposure() {
        if (started) {
            return;
        }
        started = true;
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "setting").submit("new_user_setting_exposure");
    }
}
