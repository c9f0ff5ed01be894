package com.ss.android.ugc.live.upgrade;

import com.ss.android.ugc.core.setting.SettingKey;

/**
 * Where the full app's package is downloaded from (a server setting; empty until the server
 * sends one).
 */
public final class UpgradeConfig {
    public static final SettingKey<String> FULL_UPGRADE_URL = new SettingKey<>("hotsoon_full_package_url", "", "full package download url");

    private UpgradeConfig() {
    }

    public static String getFullUpgradeUrl() {
        return FULL_UPGRADE_URL.getValue();
    }
}
