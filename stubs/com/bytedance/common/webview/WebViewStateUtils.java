// Stand-in for the maker's common webview SDK (com.bytedance.common.webview): pauses and resumes
// a WebView with its page's timers and media.
package com.bytedance.common.webview;

import android.webkit.WebView;

public class WebViewStateUtils {
    private WebViewStateUtils() {
    }

    public static void pauseWebView(WebView webView) {
        if (webView != null) {
            webView.onPause();
        }
    }

    public static void resumeWebView(WebView webView) {
        if (webView != null) {
            webView.onResume();
        }
    }
}
