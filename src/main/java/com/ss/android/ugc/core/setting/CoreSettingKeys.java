/*
 * Declares the core remote settings as shared SettingKey constants, each built from a key string
 * plus arguments such as a default value, a value type or a description. It also gives static
 * helpers that turn the LOGIN_GUIDE value into login prompts and image URLs. Each prompt helper
 * first asks isNewFullScreenStyle, which picks the international or domestic full-screen flag from
 * BuildConfig.I18N. Only in that style does configured text replace the built-in string resource,
 * and blank text falls back to a resource chosen for that style. Image helpers return the
 * configured URL or null.
 */
package com.ss.android.ugc.core.setting;

import android.text.TextUtils;

import com.ss.android.ugc.core.BuildConfig;
import com.ss.android.ugc.core.model.LoginGuideConfig;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.qualitystat.model.QualityStatConfig;
import com.ss.android.ugc.livelite.R;

/**
 * Fields in an interface are implicitly public static final, so every key is one shared constant,
 * created when the interface is first initialized.
 */
public interface CoreSettingKeys {

    SettingKey<Boolean> ENABLE_INCREASE_DETAIL_VERTICAL_SLIDE_ANGLE = new SettingKey<>("enable_increase_detail_vertical_slide_angle", false, "是否开启详情页滑动的角度优化");

    /**
     * Built from a class instead of a default value. Every helper below that reads it checks the
     * value for null first.
     */
    SettingKey<LoginGuideConfig> LOGIN_GUIDE = new SettingKey<>("login_guide_config", LoginGuideConfig.class);

    SettingKey<Boolean> VIGO_NEW_LOGIN = new SettingKey<>("enable_vigo_login_full_screen", false, "vigo是否使用全屏登录");

    SettingKey<Boolean> HOTSOON_NEW_LOGIN = new SettingKey<>("enable_hotsoon_single_top_login_method", false, "火山是否使用全屏登录");


    /**
     * The strings after the description give the meaning of each value: false is the old panel
     * style, true the new one.
     */
    SettingKey<Boolean> NEW_SHARE_DIALOG_TYPE = new SettingKey<>(
            "new_style_video_share",
            false,
            "分享面板样式",
            "false:老样式",
            "true:新样式"
    );

    SettingKey<String> TRACKING_CUSTOM_UA = new SettingKey<>("tracking_custom_ua_format", "", "自定义 UA");

    SettingKey<String> AD_KEY_EVENT_PREFIX = new SettingKey<>("ad_key_event_prefix", "ad_", "核心埋点广告 event 前缀");

    public static final SettingKey<Boolean> ENABLE_CLIPBOARD = new SettingKey<Boolean>("enable_clipboard", true);

    /**
     * Here the description comes second, followed by two integer arguments that are both 1. This
     * order differs from keys such as AD_KEY_EVENT_PREFIX.
     */
    SettingKey<Integer> CRASH_FIX_TASK_CONFIG = new SettingKey<>("crash_fix_task_config", "CrashFixTask 的配置", 1, 1);

    SettingKey<Integer> LOOPER_TAKE_OVER_INTERCEPTORS = new SettingKey<>("looper_take_over_interceptors", "接管 Looper 时用到的拦截器配置", 511, 511);

    SettingKey<Boolean> ENABLE_MULTI_PROCESS_WEBVIEW_HOOK = new SettingKey<>("enable_multi_process_webview_hook", true, "解决火山在 Android P 上 webview 多进程下 crash");

    /**
     * The description defines the levels: 0 adds no MAC to the feed request, 1 adds the raw value
     * and 2 adds its MD5 digest.
     */
    SettingKey<Integer> FEED_ADD_MAC_PARAMS = new SettingKey<>("feed_add_mac_params", "feed请求添加mac信息: 0, 不添加;1, 添加原始值;2, 添加md5加密之后的值", 1, 1);

    SettingKey<Boolean> FORCE_COOKIE_USE_SP = new SettingKey<>("force_cookie_use_sp", true);

    SettingKey<QualityStatConfig> QUALITY_STAT_CONFIG = new SettingKey<>("hotsoon_cn_lite_quality_stat_config", new QualityStatConfig(), "火山小包品质指标配置信息");

    SettingKey<Integer> PROFILE_DOWNLOAD_STYLE = new FixSettingKey<>("profile_download_style", 0, "我的 tab 是否显示下载任务", "0: 不显示", "1: 显示");

    SettingKey<Integer> FOLLOW_AUTO_MOC = new SettingKey<>("follow_auto_moc", 0, "follow自动埋点开关");

    SettingKey<Boolean> ENABLE_NEW_LOGIN_ON_FOLLOW_SCNENS = new SettingKey<>("enable_new_login_on_follow_scenes", "关注场景下是否展示新的登录面板", false);

    /**
     * panel is chained on the new key, and its result is what the constant holds. Its second
     * argument matches the default true.
     */
    SettingKey<Boolean> UPLOAD_APM_APP_LOG = new SettingKey<Boolean>("upload_apm_app_log", true)
            .panel("使用 applog 上报性能数据", true);

    SettingKey<CollectionSampleRateConfig> COLLECTION_SAMPLE_RATE_CONFIG = new SettingKey<CollectionSampleRateConfig>("collection_sample_rate_config", new CollectionSampleRateConfig())
            .panel("设备信息采集类采样率配置", new CollectionSampleRateConfig());

    SettingKey<Integer> DISABLE_PERMISSION_VALUE = new SettingKey<Integer>("lite_disable_permission_value", 0);

    // The login prompts and images; all read the shared LOGIN_GUIDE setting.
    static String getLoginPromptDefault() {
        // Only the full-screen style consults the config. For example, with config text "" the
        // check fails and the ht resource string is returned. A null config gives the same result
        // without calling getFromDefault.
        if (isNewFullScreenStyle()) {
            LoginGuideConfig config = CoreSettingKeys.LOGIN_GUIDE.getValue();
            return (config != null && !TextUtils.isEmpty(config.getFromDefault())) ? config.getFromDefault() : ResUtil.getString(R.string.ht);
        } else {
            // The older style always uses its own resource string, whatever LOGIN_GUIDE holds.
            return ResUtil.getString(R.string.ho);
        }
    }

    static String getLoginImageDefault() {
        // Does not depend on the login style: a null config gives null, otherwise the config's URL
        // is returned unchecked.
        return CoreSettingKeys.LOGIN_GUIDE.getValue() == null ? null : CoreSettingKeys.LOGIN_GUIDE.getValue().getImageUrlFromDefault();
    }

    static String getLoginPromptForHomeUpperRight() {
        if (isNewFullScreenStyle()) {
            LoginGuideConfig config = CoreSettingKeys.LOGIN_GUIDE.getValue();
            return (config != null && !TextUtils.isEmpty(config.getFromHomeUpperRight())) ? config.getFromHomeUpperRight() : ResUtil.getString(R.string.hx);
        } else {
            return ResUtil.getString(R.string.hn);
        }
    }

    static String getLoginImageForHomeUpperRight() {
        return CoreSettingKeys.LOGIN_GUIDE.getValue() == null ? null : CoreSettingKeys.LOGIN_GUIDE.getValue().getImageUrlFromHomeUpperRight();
    }

    static String getLoginPromptForFollow() {
        if (isNewFullScreenStyle()) {
            LoginGuideConfig config = CoreSettingKeys.LOGIN_GUIDE.getValue();
            return (config != null && !TextUtils.isEmpty(config.getFromFollow())) ? config.getFromFollow() : ResUtil.getString(R.string.hv);
        } else {
            return ResUtil.getString(R.string.hg);
        }
    }

    static String getLoginImageForFollow() {
        return CoreSettingKeys.LOGIN_GUIDE.getValue() == null ? null : CoreSettingKeys.LOGIN_GUIDE.getValue().getImageUrlFromFollow();
    }

    static String getLoginPromptForLike() {
        if (isNewFullScreenStyle()) {
            LoginGuideConfig config = CoreSettingKeys.LOGIN_GUIDE.getValue();
            return (config != null && !TextUtils.isEmpty(config.getFromFavorite())) ? config.getFromFavorite() : ResUtil.getString(R.string.hw);
        } else {
            return ResUtil.getString(R.string.hh);
        }
    }

    static String getLoginImageForLike() {
        return CoreSettingKeys.LOGIN_GUIDE.getValue() == null ? null : CoreSettingKeys.LOGIN_GUIDE.getValue().getImageUrlFromFavorite();
    }

    static String getPolarisTaskProgressPrompt() {
        // Unlike the login prompts, this one ignores the full-screen style. It falls back to a4o
        // whenever the config or its Polaris text is missing or empty.
        return CoreSettingKeys.LOGIN_GUIDE.getValue() == null || TextUtils.isEmpty(CoreSettingKeys.LOGIN_GUIDE.getValue().getFromPolarisTask()) ? ResUtil.getString(R.string.a4o) : CoreSettingKeys.LOGIN_GUIDE.getValue().getFromPolarisTask();
    }

    static String getPolarisTaskProgressImage() {
        return CoreSettingKeys.LOGIN_GUIDE.getValue() == null ? null : CoreSettingKeys.LOGIN_GUIDE.getValue().getImageUrlfromPolarisTask();
    }

    static String getLoginPromptForComment() {
        if (isNewFullScreenStyle()) {
            LoginGuideConfig config = CoreSettingKeys.LOGIN_GUIDE.getValue();
            return (config != null && !TextUtils.isEmpty(config.getFromComment())) ? config.getFromComment() : ResUtil.getString(R.string.hu);
        } else {
            return ResUtil.getString(R.string.hf);
        }
    }

    static String getLoginImageForComment() {
        return CoreSettingKeys.LOGIN_GUIDE.getValue() == null ? null : CoreSettingKeys.LOGIN_GUIDE.getValue().getImageUrlFromComment();
    }

    static boolean isNewFullScreenStyle() {
        // BuildConfig.I18N picks the flag: true reads enable_vigo_login_full_screen, false reads
        // enable_hotsoon_single_top_login_method. Both keys are created with false, so the older
        // strings apply until a setting turns one on.
        return BuildConfig.I18N ? CoreSettingKeys.VIGO_NEW_LOGIN.getValue() : CoreSettingKeys.HOTSOON_NEW_LOGIN.getValue();
    }
}
