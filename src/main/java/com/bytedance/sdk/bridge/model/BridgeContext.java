package com.bytedance.sdk.bridge.model;

import android.app.Activity;
import android.webkit.WebView;

/**
 * The call a bridge method serves: the page's web view, its activity, and the callback id its
 * answer goes back under.
 */
public class BridgeContext {
    private final WebView webView;
    private final Activity activity;
    private final String callbackId;

    public BridgeContext(WebView webView, Activity activity, String callbackId) {
        this.webView = webView;
        this.activity = activity;
        this.callbackId = callbackId;
    }

    public WebView getWebView() {
        return webView;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getCallbackId() {
        return callbackId;
    }
}
