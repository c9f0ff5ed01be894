/*
 * Declares the server setting keys as static constants, each with its key name and either a
 * default value or a value class. BLOCK_LIST_TEXT() wraps its key with built-in fallback texts.
 * The class holds only constants and cannot be instantiated.
 */
package com.ss.android.ugc.live.setting;

import com.ss.android.ugc.core.model.BlockListText;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.live.polaris.model.MoneyTreeEntranceSetting;
import com.ss.android.ugc.live.setting.model.DownloadApkConfig;
import com.ss.android.ugc.live.setting.model.ExcitingAdInDrawSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * Server settings of the profile pages, the ad landing page, the privacy dialog, the money tree and
 * the draw feed's ads. Keys that SettingKeys2 also names are the same objects.
 */
public final class SettingKeys {
    /**
     * Both profile recommendation keys default to 0 until the server sends a value.
     */
    public static final SettingKey<Integer> ENABLE_PROFILE_RECOMMEND_USER = new SettingKey<>("enable_profile_recommend_user", 0);
    public static final SettingKey<Integer> SHOW_RECOMMEND_FOR_FOLLOWERS = new SettingKey<>("show_recommend_for_followers", 0);
    public static final SettingKey<Boolean> AD_LANDING_ACTION_WITH_EXTRA_AREA = new SettingKey<>("ad_landing_action_with_extra_area", false);
    /**
     * Typed by class with no default value; the null check in BLOCK_LIST_TEXT() covers a missing
     * value.
     */
    public static final SettingKey<BlockListText> BLOCK_LIST_TEXT = new SettingKey<>("block_list_text", BlockListText.class);
    /**
     * Unlike the other boolean keys in this class, this one defaults to true.
     */
    public static final SettingKey<Boolean> SHOW_PRIVACY_POLICY_DIALOG = new SettingKey<>("show_privacy_policy_dialog", true);
    /**
     * Reading SettingKeys2's static fields during this class's initialization makes Java
     * initialize SettingKeys2 first.
     */
    public static final SettingKey<DownloadApkConfig> DOWNLOAD_APK_CONFIG = SettingKeys2.DOWNLOAD_APK_CONFIG;
    public static final SettingKey<MoneyTreeEntranceSetting> MONEY_TREE_ENTRANCE = SettingKeys2.MONEY_TREE_ENTRANCE;
    public static final SettingKey<Integer> REDPACKET_MAX_READ_TIME = SettingKeys2.REDPACKET_MAX_READ_TIME;
    /**
     * Text and schema keys default to the empty string rather than null.
     */
    public static final SettingKey<String> UPDATE_TO_HOTSOON_DIALOG_CONTENT = new SettingKey<>("update_to_hotsoon_dialog_content", "");
    public static final SettingKey<String> LOTTERY_SCHEMA = new SettingKey<>("lottery_schema", "");
    public static final SettingKey<Integer> GOLD_BONUS_AMOUNT = new SettingKey<>("gold_bonus_amount", 0);
    /** Minutes of watching for each step of the money tree, first step first. */
    public static final SettingKey<List<Integer>> PLANT_TREE_VV_LIST = new SettingKey<>("plant_tree_vv_list", new TypeToken<List<Integer>>() { }.getType(), new ArrayList<Integer>());
    public static final SettingKey<Boolean> SHOW_POLARIS_SLIDE_HINT = new SettingKey<>("show_polaris_slide_hint", false);
    public static final SettingKey<Boolean> SHOW_LOGIN_HINT = new SettingKey<>("show_login_hint", false);
    public static final SettingKey<Boolean> NEW_AD_PROGRESS_BAR_STYLE = new SettingKey<>("new_ad_progress_bar_style", false);
    /**
     * The default object is built once, when this class is initialized.
     */
    public static final SettingKey<ExcitingAdInDrawSetting> SHOW_EXCITING_AD_IN_DRAW = new SettingKey<>("show_exciting_ad_in_draw", new ExcitingAdInDrawSetting());

    private SettingKeys() {
    }

    /** The block list texts from the server, or the built-in ones while it has sent none. */
    public static BlockListText BLOCK_LIST_TEXT() {
        // Read anew on each call, so a server value wins whenever one is present.
        BlockListText text = BLOCK_LIST_TEXT.getValue();
        if (text != null) {
            return text;
        }
        // A new fallback object is built on each call, so callers cannot rely on getting the same
        // instance twice.
        return new BlockListText("Block", "Once blocked, this user cannot follow you or comment on your videos", "This user has blocked you",
                "This user has blocked you, so you cannot do this", "Unblock this user before following", "Block this user?");
    }
}
