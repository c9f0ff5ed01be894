// Stand-in for the maker's common webview SDK (com.bytedance.common.webview): the system
// WebView's default user agent.
package com.bytedance.common.webview;

import android.content.Context;
import android.webkit.WebSettings;

public class WebViewUtils {
    private WebViewUtils() {
    }

    /** The default user agent, or the http.agent property when no WebView is available. */
    public static String getWebViewDefaultUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable t) {
            return System.getProperty("http.agent");
        }
    }
}
