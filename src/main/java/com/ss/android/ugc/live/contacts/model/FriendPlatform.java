package com.ss.android.ugc.live.contacts.model;

import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

/**
 * A source of friends (1 phone contacts, 2 Weibo, 3 Facebook): the screen title, the page name in
 * logs and the path of its friends request.
 */
public enum FriendPlatform {
    CONTACTS(1, R.string.contacts_platform_contacts, "contact", "contact_friends"),
    WEIBO(2, R.string.contacts_platform_weibo, "weibo_friends_page", "weibo_friends"),
    FACEBOOK(3, R.string.contacts_platform_facebook, "facebook", "facebook_friends");

    private final int type;
    private final int titleRes;
    private final String umengPage;
    private final String urlPath;

    FriendPlatform(int type, int titleRes, String umengPage, String urlPath) {
        this.type = type;
        this.titleRes = titleRes;
        this.umengPage = umengPage;
        this.urlPath = urlPath;
    }

    /**
     * The platform of a friend type; any other type gets the phone contacts.
     */
    public static FriendPlatform getFriendPlatform(int friendType) {
        for (FriendPlatform platform : values()) {
            if (platform.type == friendType) {
                return platform;
            }
        }
        return CONTACTS;
    }

    public String getTitle() {
        return ResUtil.getString(titleRes);
    }

    public String getUmengPage() {
        return umengPage;
    }

    public String getUrlPath() {
        return urlPath;
    }
}
