package com.bytedance.polaris.utils;

import android.text.TextUtils;

/**
 * Urls of the Polaris web pages by page type (Polaris.PageType).
 */
public class PolarisUtils {
    private PolarisUtils() {
    }

    /** Path of each page type: 1 invite, 2 task center, 4 gold income, 5 cash income, 10 withdraw, 11 friends. */
    static String getPagePath(int pageType) {
        switch (pageType) {
            case 1:
                return "invite";
            case 2:
                return "task";
            case 4:
                return "income/gold";
            case 5:
                return "income/cash";
            case 10:
                return "withdraw";
            case 11:
                return "friends";
            default:
                return "task";
        }
    }

    /** The page's url; extra is sent as enter_from. */
    public static String getWebPageUrl(int pageType, String extra, boolean appendCommonParam) {
        String url = Constants.buildUrl("/luckycat/hotsoon/page/" + getPagePath(pageType));
        if (!TextUtils.isEmpty(extra)) {
            url = UriUtils.appendParams(url, "enter_from", extra);
        }
        return appendCommonParam ? UriUtils.wrapCommonParam(url) : UriUtils.wrapPolarisParam(url);
    }
}
