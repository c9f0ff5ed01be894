package com.ss.android.ugc.live.app.service;

import com.ss.android.ugc.core.commerce.ad.IDrawAdExciting;
import com.ss.android.ugc.live.setting.SettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;

/**
 * Whether the draw feed's ads carry the "watch" and "install" reward tasks (from the server
 * settings), and which web ads were already watched in this process.
 */
public class DrawAdExciting implements IDrawAdExciting {

    @Override
    public boolean needDrawAdViewExciting() {
        return SettingKeys.SHOW_EXCITING_AD_IN_DRAW.getValue().getShow() != 0;
    }

    @Override
    public boolean needDrawAdInstallExciting() {
        return SettingKeys2.DRAW_AD_EXCITING_INSTALL_SETTING.getValue().getSup() == 1;
    }

    @Override
    public boolean hasViewedWebAd(Long adId) {
        return VIEWED_WEB_AD_SET.contains(adId);
    }

    @Override
    public void onDrawAdExcitingViewed(Long adId) {
        recordViewedWebAd(adId);
    }

    @Override
    public void recordViewedWebAd(Long id) {
        if (id != null) {
            VIEWED_WEB_AD_SET.add(id);
        }
    }
}
