package com.ss.android.ugc.live.app.launch.initialization.tasks;

import com.ss.android.ugc.core.setting.SettingKey;

/**
 * The crash-fix switches as bit masks from settings; CrashFixMessengerService hands them to the
 * other processes (see LooperTakeOverManager.interceptorConfig for the interceptor bits).
 */
public final class CrashFixConfigs {
    public static final SettingKey<Integer> FIX_CRASH_CONFIG = new SettingKey<>("fix_crash_config", 0, "crash fix switches");
    public static final SettingKey<Integer> INTERCEPTOR_CONFIG = new SettingKey<>("crash_interceptor_config", 0, "message interceptor switches");

    private CrashFixConfigs() {
    }

    public static int getFixCrashConfig() {
        Integer value = FIX_CRASH_CONFIG.getValue();
        return value == null ? 0 : value;
    }

    public static int getInterceptorConfig() {
        Integer value = INTERCEPTOR_CONFIG.getValue();
        return value == null ? 0 : value;
    }
}
