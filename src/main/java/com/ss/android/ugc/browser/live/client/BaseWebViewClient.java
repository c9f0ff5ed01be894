/*
 * Wraps an optional WebViewClient and forwards six page callbacks to it, falling back to
 * WebViewClient's own behaviour when none was given. Callbacks not overridden here reach
 * WebViewClient's defaults and never the wrapped client.
 */
package com.ss.android.ugc.browser.live.client;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web view client that first asks the client it wraps (when there is one).
 */
public class BaseWebViewClient extends WebViewClient {
    /**
     * Null means no delegate; each method checks it before use.
     */
    private final WebViewClient inner;

    public BaseWebViewClient(WebViewClient inner) {
        this.inner = inner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Without a delegate this is false, so the web view loads the URL itself.
        return inner != null && inner.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Without a delegate the default answer is used, which lets the request go to the network.
        return inner != null ? inner.shouldInterceptRequest(view, url) : super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (inner != null) {
            inner.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (inner != null) {
            inner.onPageFinished(view, url);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (inner != null) {
            inner.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (inner != null) {
            inner.doUpdateVisitedHistory(view, url, isReload);
        }
    }
}
