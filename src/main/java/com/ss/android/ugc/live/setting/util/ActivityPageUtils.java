package com.ss.android.ugc.live.setting.util;

import android.app.Activity;

import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.live.main.MainActivity;

/**
 * Which main page layout the server chose: the one-draw layout (the main screen is itself a
 * vertical video pager) or the new one-draw layout, which takes priority over it. In either, the
 * detail pages hosted by the main screen use the one-draw detail style.
 */
public final class ActivityPageUtils {
    public static final SettingKey<Boolean> USE_ONE_DRAW = new SettingKey<>("lite_use_one_draw", false, "one-draw main page");
    public static final SettingKey<Boolean> NEW_ONE_DRAW = new SettingKey<>("lite_new_one_draw", false, "new one-draw main page");

    private ActivityPageUtils() {
    }

    public static boolean useOneDraw() {
        Boolean value = USE_ONE_DRAW.getValue();
        return value != null && value;
    }

    public static boolean isNewOneDraw() {
        Boolean value = NEW_ONE_DRAW.getValue();
        return value != null && value;
    }

    public static boolean showOneDrawDetailStyle() {
        return useOneDraw() || isNewOneDraw();
    }

    /** True when the detail page is the one hosted by the main screen of a one-draw layout. */
    public static boolean showOneDrawDetailStyle(Activity activity) {
        return showOneDrawDetailStyle() && isVideoPage(activity);
    }

    /** True for the main screen, the page that plays the videos in a one-draw layout. */
    public static boolean isVideoPage(Activity activity) {
        return activity instanceof MainActivity;
    }
}
