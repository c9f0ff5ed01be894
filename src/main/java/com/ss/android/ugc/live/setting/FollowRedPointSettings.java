package com.ss.android.ugc.live.setting;

import com.ss.android.ugc.core.setting.SettingKey;

/**
 * Server settings of the follow tab's red point and bubble, and of a few follow-related screens.
 * The AB test panel (ABTestActivity) lists the fields of this class.
 */
public class FollowRedPointSettings {
    /** 2: the red point shows even while a live is visible. */
    public static final SettingKey<Integer> FOLLOW_RED_POINT_PRIORITY = new SettingKey<>("follow_red_point_priority", 1, "follow red point priority", "1 live first", "2 red point first");
    public static final SettingKey<Boolean> FOLLOW_TAB_NUMBER = new SettingKey<>("follow_tab_number", false, "follow tab shows the new item count");
    public static final SettingKey<Integer> FOLLOW_BUBBLE_ABTEST = new SettingKey<>("follow_bubble_abtest", 0, "follow bubble", "0 off", "1 on");
    public static final SettingKey<Integer> ENABLE_LOCAL_TITLE = new SettingKey<>("enable_local_title", 0, "live cards show the local title", "0 off", "1 on");
    public static final SettingKey<String> HOTSOON_VERIFY_URL = new SettingKey<>("hotsoon_verify_url", "", "verify url");
    public static final SettingKey<String> I_18_N_API_DOMAIN = new SettingKey<>("i18n_api_domain", "https://api.example", "i18n api domain");
    /** 0: typing in the search box searches by itself. */
    public static final SettingKey<Integer> CLOSE_QUICK_SEARCH = new SettingKey<>("close_quick_search", 0, "close quick search", "0 quick search", "1 closed");
    public static final SettingKey<Integer> QUERY_CONTACT_DELAY_MILLISECOND = new SettingKey<>("query_contact_delay_millisecond", 1000, "delay before contacts are queried after upload");
}
