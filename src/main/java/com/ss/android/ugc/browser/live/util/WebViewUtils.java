package com.ss.android.ugc.browser.live.util;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.ss.android.ugc.browser.live.jsmessage.DialogLayoutRunnable;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Loading a url into a web view, and the timing report of a landing page.
 */
public class WebViewUtils {
    private static final String TAG = "WebViewUtils";

    private WebViewUtils() {
    }

    /**
     * Loads the url; a referer goes along when given. A javascript url is run instead of loaded
     * only when allowed.
     */
    public static void loadWebViewUrl(String url, WebView webView, String referer, boolean allowJs) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (url.regionMatches(true, 0, "javascript:", 0, "javascript:".length()) && !allowJs) {
            return;
        }
        if (TextUtils.isEmpty(referer)) {
            webView.loadUrl(url);
        } else {
            Map<String, String> headers = new HashMap<>();
            headers.put("Referer", referer);
            webView.loadUrl(url, headers);
        }
    }

    /**
     * Hands the page's timing (navigation, redirect, load call, web view creation) to the page's
     * message handler, which sends it to the page.
     */
    public static void reportWebViewTimes(WebView webView, DialogLayoutRunnable handler, long navigationStart, long redirect, long loadUrlStart, long loadUrlEnd, long webViewInit) {
        if (handler == null) {
            return;
        }
        JSONObject times = new JSONObject();
        try {
            times.put("navigation_start", navigationStart);
            times.put("redirect", redirect);
            times.put("load_url_start", loadUrlStart);
            times.put("load_url_end", loadUrlEnd);
            times.put("webview_init", webViewInit);
        } catch (Exception ignored) {
            // sent with what it has
        }
        handler.sendJsEvent("webviewTiming", times);
    }

    public static void debugWebHistory(WebView webView, String tag, String step) {
        if (webView == null || !Log.isLoggable(TAG, Log.DEBUG)) {
            return;
        }
        WebBackForwardList list = webView.copyBackForwardList();
        Log.d(TAG, tag + " " + step + ": " + list.getCurrentIndex() + "/" + list.getSize());
    }
}
