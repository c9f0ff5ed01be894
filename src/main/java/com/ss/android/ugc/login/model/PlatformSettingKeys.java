package com.ss.android.ugc.login.model;

import com.ss.android.ugc.core.model.account.LoginPlatformDisable;
import com.ss.android.ugc.core.setting.SettingKey;

/**
 * Server settings of the login platforms.
 */
public interface PlatformSettingKeys {
    /**
     * Per platform, the tip shown instead of logging in while the server turns that platform off;
     * an empty tip leaves the platform on.
     */
    SettingKey<LoginPlatformDisable> LOGIN_PLATFORM_DISABLE = new SettingKey<>("login_platform_disable", LoginPlatformDisable.class);
}
