package com.ss.android.ugc.live.setting.util;

import com.ss.android.ugc.core.setting.SettingKey;

/** Whether the game tab shows, for installs that offer it (see GameUtils). */
public final class GameTabSettings {
    public static final SettingKey<Boolean> SHOW_GAME_TAB = new SettingKey<>("lite_show_game_tab", false, "show the game tab");

    private GameTabSettings() {
    }

    public static boolean isShowGameTab() {
        Boolean value = SHOW_GAME_TAB.getValue();
        return value != null && value;
    }
}
