package com.ss.android.ugc.core.setting;

import android.text.TextUtils;

import com.ss.android.ugc.core.BuildConfig;
import com.ss.android.ugc.core.model.LoginGuideConfig;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

/**
 * Static helpers kept alongside CoreSettingKeys; all read the shared LOGIN_GUIDE setting.
 */
public abstract class CoreSettingKeys$$CC {
    public static String getLoginPromptDefault$$STATIC$$() {
        // The old style always uses the fixed string resource; only the new full-screen style
        // reads the server-sent prompt.
        if (isNewFullScreenStyle$$STATIC$$()) {
            LoginGuideConfig config = CoreSettingKeys.LOGIN_GUIDE.getValue();
            // Falls back to the bundled string when the config is missing or its prompt is null or
            // empty.
            return (config != null && !TextUtils.isEmpty(config.getFromDefault())) ? config.getFromDefault() : ResUtil.getString(R.string.ht);
        } else {
            return ResUtil.getString(R.string.ho);
        }
    }

    public static String getLoginImageDefault$$STATIC$$() {
        // Returns null when no config is present; callers must handle null.
        return CoreSettingKeys.LOGIN_GUIDE.getValue() == null ? null : CoreSettingKeys.LOGIN_GUIDE.getValue().getImageUrlFromDefault();
    }

    public static String getLoginPromptForHomeUpperRight$$STATIC$$() {
        if (isNewFullScreenStyle$$STATIC$$()) {
            LoginGuideConfig config = CoreSettingKeys.LOGIN_GUIDE.getValue();
            return (config != null && !TextUtils.isEmpty(config.getFromHomeUpperRight())) ? config.getFromHomeUpperRight() : ResUtil.getString(R.string.hx);
        } else {
            return ResUtil.getString(R.string.hn);
        }
    }

    public static String getLoginImageForHomeUpperRight$$STATIC$$() {
        return CoreSettingKeys.LOGIN_GUIDE.getValue() == null ? null : CoreSettingKeys.LOGIN_GUIDE.getValue().getImageUrlFromHomeUpperRight();
    }

    public static String getLoginPromptForFollow$$STATIC$$() {
        if (isNewFullScreenStyle$$STATIC$$()) {
            LoginGuideConfig config = CoreSettingKeys.LOGIN_GUIDE.getValue();
            return (config != null && !TextUtils.isEmpty(config.getFromFollow())) ? config.getFromFollow() : ResUtil.getString(R.string.hv);
        } else {
            return ResUtil.getString(R.string.hg);
        }
    }

    public static String getLoginImageForFollow$$STATIC$$() {
        return CoreSettingKeys.LOGIN_GUIDE.getValue() == null ? null : CoreSettingKeys.LOGIN_GUIDE.getValue().getImageUrlFromFollow();
    }

    public static String getLoginPromptForLike$$STATIC$$() {
        if (isNewFullScreenStyle$$STATIC$$()) {
            LoginGuideConfig config = CoreSettingKeys.LOGIN_GUIDE.getValue();
            return (config != null && !TextUtils.isEmpty(config.getFromFavorite())) ? config.getFromFavorite() : ResUtil.getString(R.string.hw);
        } else {
            return ResUtil.getString(R.string.hh);
        }
    }

    public static String getLoginImageForLike$$STATIC$$() {
        return CoreSettingKeys.LOGIN_GUIDE.getValue() == null ? null : CoreSettingKeys.LOGIN_GUIDE.getValue().getImageUrlFromFavorite();
    }

    public static String getPolarisTaskProgressPrompt$$STATIC$$() {
        // Unlike the other prompts, this one reads the config whatever the login style.
        return CoreSettingKeys.LOGIN_GUIDE.getValue() == null || TextUtils.isEmpty(CoreSettingKeys.LOGIN_GUIDE.getValue().getFromPolarisTask()) ? ResUtil.getString(R.string.a4o) : CoreSettingKeys.LOGIN_GUIDE.getValue().getFromPolarisTask();
    }

    public static String getPolarisTaskProgressImage$$STATIC$$() {
        return CoreSettingKeys.LOGIN_GUIDE.getValue() == null ? null : CoreSettingKeys.LOGIN_GUIDE.getValue().getImageUrlfromPolarisTask();
    }

    public static String getLoginPromptForComment$$STATIC$$() {
        if (isNewFullScreenStyle$$STATIC$$()) {
            LoginGuideConfig config = CoreSettingKeys.LOGIN_GUIDE.getValue();
            return (config != null && !TextUtils.isEmpty(config.getFromComment())) ? config.getFromComment() : ResUtil.getString(R.string.hu);
        } else {
            return ResUtil.getString(R.string.hf);
        }
    }

    public static String getLoginImageForComment$$STATIC$$() {
        return CoreSettingKeys.LOGIN_GUIDE.getValue() == null ? null : CoreSettingKeys.LOGIN_GUIDE.getValue().getImageUrlFromComment();
    }

    public static boolean isNewFullScreenStyle$$STATIC$$() {
        // I18N builds read the vigo flag, other builds the hotsoon flag.
        return BuildConfig.I18N ? CoreSettingKeys.VIGO_NEW_LOGIN.getValue() : CoreSettingKeys.HOTSOON_NEW_LOGIN.getValue();
    }

    // Reading a field forces CoreSettingKeys to be initialized.
    public static void $$triggerInterfaceInit() {
        // The unused local is what makes the JVM run the interface's field initializers.
        SettingKey<Boolean> key = CoreSettingKeys.ENABLE_INCREASE_DETAIL_VERTICAL_SLIDE_ANGLE;
    }

}
