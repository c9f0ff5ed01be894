package com.ss.android.ugc.login.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The sign-in web page's client: pages stay in the web view; a subclass picks out the callback
 * link that ends the sign-in.
 */
public class LoginWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
