/*
 * Declares typed preference keys. As interface fields they are public static final, so every
 * caller shares one instance of each. All of them except ENABLE_AUTO_PLAY are built from a value
 * class; that one is built from a default of true. The string passed to each Property is its
 * stored name. Renaming a field therefore leaves stored values alone, but changing a string makes
 * the property read a different entry.
 */
package com.ss.android.ugc.live.properties;

import com.ss.android.ugc.core.properties.Property;

/**
 * The app's persisted switches and counters (SharedPreferences through Property). Launch state,
 * auto play, update prompts, red packet popups, privacy prompts.
 */
public interface Properties {
    // launch
    Property<Long> APP_ACTIVE_TIME = new Property<>("app_active_time", Long.class);
    /**
     * Times here are Long values, and the code that writes them sets their unit.
     */
    Property<Long> ENTER_REDPACKET_TIME = new Property<>("enter_redpacket_time", Long.class);
    Property<Integer> LAST_BOTTOM_TAB_INDEX = new Property<>("last_bottom_tab_index", Integer.class);
    Property<Boolean> SHOW_FIRST_GUIDANCE = new Property<>("show_first_guidance", Boolean.class);
    Property<Boolean> SHOW_FOLLOW_RED_POINT = new Property<>("show_follow_red_point", Boolean.class);
    Property<Integer> VIDEO_VIEW = new Property<>("video_view", Integer.class);

    // auto play
    Property<Boolean> ENABLE_AUTO_PLAY = new Property<>("enable_auto_play", true);
    Property<Integer> AUTO_PLAY_CANCEL_TIMES = new Property<>("auto_play_cancel_times", Integer.class);
    Property<Boolean> AUTO_PLAY_CLOSE_TOAST_SHOW = new Property<>("auto_play_close_toast_show", Boolean.class);
    Property<Boolean> AUTO_PLAY_GUIDE_SHOULD_SHOW = new Property<>("auto_play_guide_should_show", Boolean.class);

    // update prompts
    Property<Boolean> CLICK_UPDATE = new Property<>("click_update", Boolean.class);
    Property<Integer> EXIT_UPDATE_POPUP_COUNT = new Property<>("exit_update_popup_count", Integer.class);
    Property<Long> LAST_EXIT_UPDATE_POPUP_TIMESTAMP = new Property<>("last_exit_update_popup_timestamp", Long.class);
    /**
     * The key string keeps its spelling as it stands, since any change would name another stored
     * entry.
     */
    Property<Boolean> HAS_SLIENT_DOWNLOAD_HOTSOON = new Property<>("has_slient_download_hotsoon", Boolean.class);

    // red packet
    Property<Boolean> HAS_SHOW_AD_COUNTDOWN_POPUP = new Property<>("has_show_ad_countdown_popup", Boolean.class);
    Property<Boolean> HAS_SHOW_NEW_REDPACKET_SLIDE_POPUP = new Property<>("has_show_new_redpacket_slide_popup", Boolean.class);
    Property<Boolean> HAS_SHOW_REDPACKET_LOGIN_POPUP = new Property<>("has_show_redpacket_login_popup", Boolean.class);
    Property<Boolean> HAS_SHOW_REDPACKET_SLIDE_POPUP = new Property<>("has_show_redpacket_slide_popup", Boolean.class);
    Property<Boolean> HIDE_REDPACKET_PROGRESS_VIEW = new Property<>("hide_redpacket_progress_view", Boolean.class);
    Property<Boolean> SHOW_REDPACKET_GUIDE = new Property<>("show_redpacket_guide", Boolean.class);
    Property<Long> LAST_SHOW_DAILY_GOLD_DIALOG_TIME = new Property<>("last_show_daily_gold_dialog_time", Long.class);
    Property<Boolean> IS_CALENDAR_OPEN = new Property<>("is_calendar_open", Boolean.class);

    // account and privacy
    Property<Boolean> IS_NEED_BIND_TO_PHONE = new Property<>("is_need_bind_to_phone", Boolean.class);
    /**
     * Held as an Integer rather than a Boolean, so it can take more than two states.
     */
    Property<Integer> PRIVACY_PROFILE_FOLLOW_REQUEST = new Property<>("privacy_profile_follow_request", Integer.class);
    Property<Integer> SHOW_PRIVACY_POLICY_DIALOG_STATUS = new Property<>("show_privacy_policy_dialog_status", Integer.class);
}
