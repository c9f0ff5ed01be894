package com.ss.android.ugc.login.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Lifecycle chores of the sign-in web page.
 */
public class WebViewUtils {
    private WebViewUtils() {
    }

    /**
     * Detaches and destroys the web view so it holds no page or timers once the screen is gone.
     */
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
            // the view is already gone
        }
    }

    /**
     * A finishing screen stops its page at once instead of leaving it running until destroy.
     */
    public static void tweakPauseIfFinishing(Activity activity, WebView webView) {
        if (activity == null || webView == null || !activity.isFinishing()) {
            return;
        }
        webView.stopLoading();
        webView.onPause();
    }
}
