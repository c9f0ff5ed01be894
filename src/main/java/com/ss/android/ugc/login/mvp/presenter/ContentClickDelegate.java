package com.ss.android.ugc.login.mvp.presenter;

import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.login.listener.IPlatformProtocol;
import com.ss.android.ugc.login.model.LoginSetting;

/**
 * Which login platforms the login page shows, big and small: from the server's login setting when
 * it is usable, else the app's own choice for the page's source.
 */
public class ContentClickDelegate implements IPlatformProtocol.LoadCallback {
    static final SettingKey<LoginSetting> NORMAL_SETTING = new SettingKey<>("login_platform_setting", LoginSetting.class);
    static final SettingKey<LoginSetting> RED_PACKET_SETTING = new SettingKey<>("login_platform_setting_red_packet", LoginSetting.class);
    private final IPlatformProtocol.PlatformView view;

    public ContentClickDelegate(IPlatformProtocol.PlatformView view) {
        this.view = view;
    }

    @Override
    public void loadPlatforms(IPlatformProtocol.Source source) {
        boolean redPacket = source == IPlatformProtocol.Source.RED_PACKET;
        LoginSetting setting = (redPacket ? RED_PACKET_SETTING : NORMAL_SETTING).getValue();
        if (setting == null || setting.isInValid()) {
            setting = redPacket ? LoginSetting.defaultRedPacketSetting() : LoginSetting.defaultNormalSetting();
        }
        view.showPlatforms(setting.getHighList(), setting.getLowList());
    }
}
