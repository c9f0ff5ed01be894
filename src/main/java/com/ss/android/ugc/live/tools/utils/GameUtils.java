package com.ss.android.ugc.live.tools.utils;

import com.ss.android.ugc.core.setting.SettingKey;

/**
 * Whether this install offers the game tab at all (a server setting, off by default);
 * GameTabSettings then says whether it shows.
 */
public final class GameUtils {
    public static final SettingKey<Boolean> IS_GAME = new SettingKey<>("hotsoon_is_game", false, "game tab available");

    private GameUtils() {
    }

    public static boolean isGame() {
        Boolean value = IS_GAME.getValue();
        return value != null && value;
    }
}
