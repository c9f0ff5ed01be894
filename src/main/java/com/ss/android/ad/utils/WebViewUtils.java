package com.ss.android.ad.utils;

import android.text.TextUtils;
import android.webkit.WebView;

/** Loading into the web views of ad templates. */
public final class WebViewUtils {
    private WebViewUtils() {
    }

    /** Loads a page or runs a javascript: URL; an empty one is ignored. */
    public static void loadUrl(WebView webView, String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        webView.loadUrl(url);
    }
}
