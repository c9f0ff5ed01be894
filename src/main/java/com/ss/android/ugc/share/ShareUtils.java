package com.ss.android.ugc.share;

import android.content.Context;
import android.content.Intent;

import com.ss.android.ugc.share.platform.SharePlatform;

/**
 * Helpers of the share panel: opening the app of a share platform after its text was copied, and
 * the name a platform is shown under.
 */
public class ShareUtils {
    private ShareUtils() {
    }

    /**
     * The package of the app a platform key shares through, or null for a key with no app.
     */
    static String packageOf(String key) {
        if (key == null) {
            return null;
        }
        switch (key) {
            case "weixin":
            case "weixin_moment":
            case "weixin_moments":
                return "com.tencent.mm";
            case "qq":
            case "qzone":
                return "com.tencent.mobileqq";
            case "weibo":
            case "sina_weibo":
                return "com.sina.weibo";
            default:
                return null;
        }
    }

    /**
     * Starts the app of the platform; false when there is none or it is not installed.
     */
    public static boolean openThirdApp(Context context, String key) {
        String pkg = packageOf(key);
        if (context == null || pkg == null) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getPlatformName(SharePlatform platform) {
        return platform == null ? "" : platform.getDisplayName();
    }
}
