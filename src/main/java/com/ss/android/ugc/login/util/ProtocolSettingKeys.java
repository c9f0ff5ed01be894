package com.ss.android.ugc.login.util;

import com.ss.android.ugc.core.setting.SettingKey;

/**
 * Server settings of the login protocol check box.
 */
public interface ProtocolSettingKeys {
    /**
     * Whether the user must tick the protocol box on the login page, which is then remembered.
     */
    SettingKey<Boolean> LITE_NEED_ACTIVE_CHECK_LOGIN_PROTOCOL = new SettingKey<>("lite_need_active_check_login_protocol", false, "登录页是否需要主动勾选协议");
    /**
     * Whether the protocol box starts ticked.
     */
    SettingKey<Boolean> HOTSOON_AGREE_LOGIN_PROTOCOL = new SettingKey<>("hotsoon_agree_login_protocol", true, "登录协议是否默认勾选");
}
