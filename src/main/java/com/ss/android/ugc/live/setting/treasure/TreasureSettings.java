package com.ss.android.ugc.live.setting.treasure;

import com.ss.android.ugc.core.setting.SettingKey;

/**
 * How the treasure box of the main tab bar shows itself: 1 shows the countdown to the next box,
 * 2 shows only the box once it can be opened, 0 shows neither.
 */
public final class TreasureSettings {
    public static final SettingKey<Integer> TREASURE_POPUP_STYLE = new SettingKey<>("lite_treasure_popup_style", 1, "treasure popup style", "0 none", "1 countdown", "2 treasure only");

    private TreasureSettings() {
    }

    /** @param enabled whether the caller may show a popup at all */
    public static boolean showCountdown(boolean enabled) {
        return enabled && style() == 1;
    }

    /** @param enabled whether the caller may show a popup at all */
    public static boolean showTreasure(boolean enabled) {
        return enabled && style() == 2;
    }

    private static int style() {
        Integer value = TREASURE_POPUP_STYLE.getValue();
        return value == null ? 0 : value;
    }
}
