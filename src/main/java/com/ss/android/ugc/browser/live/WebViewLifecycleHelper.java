package com.ss.android.ugc.browser.live;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ss.android.ugc.browser.live.config.offline.BrowserConfig;

/**
 * Lifecycle chores of a web view: stop a finishing screen's page at once, and destroy the view
 * with the screen.
 */
public class WebViewLifecycleHelper {
    private WebViewLifecycleHelper() {
    }

    public static void clearWebviewOnDestroy(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception ignored) {
            // already gone
        }
    }

    public static void tweakPauseIfFinishing(Activity activity, BrowserConfig config, WebView webView) {
        if (activity == null || webView == null || !activity.isFinishing()) {
            return;
        }
        webView.stopLoading();
        webView.onPause();
    }
}
