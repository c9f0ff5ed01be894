package com.ss.android.ugc.browser.live.util;

import com.ss.android.ugc.browser.live.config.offline.OfflineSourceCheck;

/**
 * Whether a url is a page resource an offline bundle could have served.
 */
public class ResourceChecker {
    private static final OfflineSourceCheck CHECK = new OfflineSourceCheck();

    private ResourceChecker() {
    }

    public static boolean checkResource(String url) {
        return CHECK.isSourceReady(url);
    }
}
