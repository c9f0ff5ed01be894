/*
 * Maps a login platform key to the name the events use: null or empty gives an empty string, five
 * known keys map to fixed names, and any other key passes through unchanged.
 */
package com.ss.android.ugc.login.util;

import android.text.TextUtils;

/**
 * Platform names as the login events spell them.
 */
public class MobUtils {
    private MobUtils() {
    }

    public static String getMobPlatform(String platform) {
        if (TextUtils.isEmpty(platform)) {
            return "";
        }
        // The weixin and toutiao cases return the key itself, the same result the default would
        // give.
        switch (platform) {
            case "qzone_sns":
                return "qq";
            case "sina_weibo":
                return "weibo";
            case "weixin":
                return "weixin";
            case "toutiao":
                return "toutiao";
            case "mobile":
                return "phone";
            default:
                return platform;
        }
    }
}
