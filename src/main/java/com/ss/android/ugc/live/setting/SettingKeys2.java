/*
 * Declares the lite app's server-setting keys as interface constants, which makes them implicitly
 * public static final, grouped by the screen or feature that reads them. Each key pairs the name
 * its server value is stored under with the fallback given as the second argument. Most
 * object-typed keys fall back to a model built with its no-argument constructor, but two pass a
 * model class instead. Because every key is a static SettingKey field, passing this interface's
 * name in the SETTING_KEY_CLASS argument lets ABTestFragment list them by reflection.
 */
package com.ss.android.ugc.live.setting;

import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.live.manager.model.PrivacyConfig;
import com.ss.android.ugc.live.notice.model.NoticeFloatConfig;
import com.ss.android.ugc.live.polaris.model.MoneyTreeEntranceSetting;
import com.ss.android.ugc.live.setting.model.DownloadApkConfig;
import com.ss.android.ugc.live.setting.model.DrawAdExcitingInstallSetting;
import com.ss.android.ugc.live.setting.model.HideRedpacketViewStrategy;
import com.ss.android.ugc.live.setting.model.MinorUnloginControlConfig;

/**
 * Server settings of the lite app. The second argument is the value used while the server has
 * sent none.
 */
public interface SettingKeys2 {
    // detail page
    SettingKey<Integer> PROGRESS_BAR_STYLE = new SettingKey<>("progress_bar_style", 0);
    /**
     * Every integer key of this group falls back to 0 and every boolean one to false, so each
     * feature keeps whatever its 0 or false value selects until the server sends a value.
     */
    SettingKey<Integer> VIDEO_FOLLOW_GUIDE = new SettingKey<>("video_follow_guide", 0);
    SettingKey<Integer> CLICK_TO_PROFILE_TIPS_STYLE = new SettingKey<>("click_to_profile_tips_style", 0);
    SettingKey<Integer> INTERACT_ADD_TEXT = new SettingKey<>("interact_add_text", 0);
    SettingKey<Integer> DETAIL_FAKE_DIGG_GUEST = new SettingKey<>("detail_fake_digg_guest", 0);
    SettingKey<Integer> COMMENT_OPEN_FPS_DURATION = new SettingKey<>("comment_open_fps_duration", 0);
    SettingKey<Integer> COMMENT_MIN_COUNT_SHOW_CONVERT = new SettingKey<>("comment_min_count_show_convert", 0);
    SettingKey<Boolean> COMMENT_CLICK_SHOW_POPUP = new SettingKey<>("comment_click_show_popup", false);
    SettingKey<Boolean> DETAIL_ZOOM_ANIM_OP = new SettingKey<>("detail_zoom_anim_op", false);
    SettingKey<Boolean> LITE_ENABLE_IMMERSION_MODE = new SettingKey<>("lite_enable_immersion_mode", false);
    SettingKey<Boolean> PUSH_VIDEO_AUDIO_IN = new SettingKey<>("push_video_audio_in", false);
    SettingKey<Boolean> LITE_ENABLE_AUTO_PLAY = new SettingKey<>("lite_enable_auto_play", false);
    /** Milliseconds before the detail page plays the next video by itself. */
    SettingKey<Integer> AUTO_PLAY_DURATION = new SettingKey<>("auto_play_duration", 10 * 60 * 1000);

    // red packet, gold egg, money tree
    SettingKey<Boolean> SHOW_GOLD_EGG = new SettingKey<>("show_gold_egg", true);
    SettingKey<String> LOGIN_POPUP_HINT = new SettingKey<>("login_popup_hint", "");
    SettingKey<Integer> REDPACKET_MAX_READ_TIME = new SettingKey<>("redpacket_max_read_time", 0);
    SettingKey<Boolean> IS_JUMP_TO_REDPACKET = new SettingKey<>("is_jump_to_redpacket", false);
    SettingKey<String> REDPACKET_PROGRESS_JUMP_URL = new SettingKey<>("redpacket_progress_jump_url", "");
    SettingKey<Integer> REDPACKET_INACTIVE_DAYS = new SettingKey<>("redpacket_inactive_days", 7);
    /**
     * The constant's spelling differs from the key string; only the string names the server value,
     * so renaming the constant leaves the setting unchanged. The fallback model has type 0, so the
     * alternative hiding strategy (type 1) stays off until the server selects it.
     */
    SettingKey<HideRedpacketViewStrategy> HIDE_REDPACKET_VIEW_STATEGY = new SettingKey<>("hide_redpacket_view_strategy", new HideRedpacketViewStrategy());
    SettingKey<MoneyTreeEntranceSetting> MONEY_TREE_ENTRANCE = new SettingKey<>("money_tree_entrance", new MoneyTreeEntranceSetting());
    /** Seconds the money tree popup stays. */
    SettingKey<Integer> MONEY_TREE_POPUP_DURATION = new SettingKey<>("money_tree_popup_duration", 5);
    SettingKey<Integer> POP_UP_HOLD_TIME = new SettingKey<>("pop_up_hold_time", 600);
    SettingKey<Integer> FILTER_LOTERRY_DIALOG_AFTER_CLOSE_TIME = new SettingKey<>("filter_loterry_dialog_after_close_time", 3);

    // ads
    SettingKey<DrawAdExcitingInstallSetting> DRAW_AD_EXCITING_INSTALL_SETTING = new SettingKey<>("draw_ad_exciting_install_setting", new DrawAdExcitingInstallSetting());
    SettingKey<Integer> EXCITING_AD_INSTALL_TIMES = new SettingKey<>("exciting_ad_install_times", 0);
    SettingKey<Integer> HS_LITE_SDK_MASK_HIDE = new SettingKey<>("hs_lite_sdk_mask_hide", 0);
    SettingKey<Integer> AD_BACK_INSTALL_DIALOG_STYLE = new SettingKey<>("ad_back_install_dialog_style", 0);
    SettingKey<Boolean> DOWNLOAD_OPTIMIZE = new SettingKey<>("download_optimize", false);
    SettingKey<String> GAME_DOWNLOAD_DEFAULT_ICON = new SettingKey<>("game_download_default_icon", "");
    SettingKey<Integer> SEND_TRACKING_MAX_TRY_TIME = new SettingKey<>("send_tracking_max_try_time", 3);
    SettingKey<Boolean> SEND_TRACKING_WITH_BUILDIN = new SettingKey<>("send_tracking_with_buildin", false);
    SettingKey<Boolean> SEND_TRACKING_WITH_HEAD_METHOD = new SettingKey<>("send_tracking_with_head_method", false);
    SettingKey<Boolean> TRACK_USE_CUSTOM_UA = new SettingKey<>("track_use_custom_ua", false);

    // minor mode
    SettingKey<MinorUnloginControlConfig> MINOR_UNLOGIN_CONTROL = new SettingKey<>("minor_unlogin_control", new MinorUnloginControlConfig());
    /** Seconds a minor may watch before the time lock asks for the password. */
    SettingKey<Integer> MINOR_CONTROL_TIME_LOCK_LIMIT = new SettingKey<>("minor_control_time_lock_limit", 40 * 60);
    /**
     * Text keys fall back to the empty string, so a reader that shows them gets "" rather than
     * null when the server sent nothing.
     */
    SettingKey<String> MINOR_TIME_LOCK_TEXT = new SettingKey<>("minor_time_lock_text", "");
    SettingKey<String> MINOR_CURFEW_ALERT_TEXT = new SettingKey<>("minor_curfew_alert_text", "");

    // main, feed, profile
    SettingKey<Integer> SUP_UPDATE_TO_HOTSOON = new SettingKey<>("sup_update_to_hotsoon", 0);
    SettingKey<Boolean> SAVE_LAST_TAB = new SettingKey<>("save_last_tab", false);
    SettingKey<Boolean> ENABLE_BACK_REFRESH = new SettingKey<>("enable_back_refresh", false);
    SettingKey<Integer> EXIT_UPDATE_POPUP_MAX_COUNT = new SettingKey<>("exit_update_popup_max_count", 0);
    /**
     * The fallback DownloadApkConfig has enable false and every string null, so the full-app offer
     * stays off and its getters return null until the server sends a config.
     */
    SettingKey<DownloadApkConfig> DOWNLOAD_APK_CONFIG = new SettingKey<>("download_apk_config", new DownloadApkConfig());
    SettingKey<Integer> FEED_VIDEO_MIN_DIGG = new SettingKey<>("feed_video_min_digg", 0);
    SettingKey<Integer> MAIN_REFRESH_TIME_OUT = new SettingKey<>("main_refresh_time_out", 0);
    /**
     * Passes the model class rather than an instance as the second argument, unlike the
     * object-typed keys above; SettingKey decides what fallback that yields.
     */
    SettingKey<NoticeFloatConfig> NOTICE_FLOAT_BAR = new SettingKey<>("notice_float_bar", NoticeFloatConfig.class);
    SettingKey<String> DISABLE_EDIT_PROFILE_TOAST = new SettingKey<>("disable_edit_profile_toast", "");
    /**
     * Like NOTICE_FLOAT_BAR, this key is given PrivacyConfig.class instead of a default instance.
     */
    SettingKey<PrivacyConfig> USER_PRIVACY = new SettingKey<>("user_privacy", PrivacyConfig.class);
}
