package com.ss.android.ugc.browser.live.config.offline;

import android.text.TextUtils;

import com.bytedance.ies.offline.OfflineCache;

/**
 * An offline bundle file is served only for the page resources a bundle can hold (scripts, styles,
 * pictures, fonts, pages); anything else is fetched from the network.
 */
public class OfflineSourceCheck implements OfflineCache.SourceCheck {
    private static final String[] TYPES = {".js", ".css", ".html", ".htm", ".png", ".jpg", ".jpeg", ".gif", ".webp", ".svg", ".woff", ".ttf", ".json"};

    @Override
    public boolean isSourceReady(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        path = path.toLowerCase();
        for (String type : TYPES) {
            if (path.endsWith(type)) {
                return true;
            }
        }
        return false;
    }
}
