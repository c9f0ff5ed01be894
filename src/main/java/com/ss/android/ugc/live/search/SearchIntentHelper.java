package com.ss.android.ugc.live.search;

import android.content.Intent;
import android.net.Uri;

/**
 * Points the search result page (a browser page) at its url: the browser activity reads the
 * intent's data before any "url" extra.
 */
final class SearchIntentHelper {
    private SearchIntentHelper() {
    }

    static void putUrl(Intent intent, Uri url) {
        if (intent != null) {
            intent.setData(url);
        }
    }
}
