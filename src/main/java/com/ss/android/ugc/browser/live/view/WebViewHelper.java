package com.ss.android.ugc.browser.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Sets a web view up the way the app's pages need it: scripts and storage on, and hardware
 * acceleration only where it is wanted.
 */
public class WebViewHelper {
    private boolean hardwareAcceleration = true;

    private WebViewHelper(Context context) {
    }

    public static WebViewHelper with(Context context) {
        return new WebViewHelper(context);
    }

    public WebViewHelper enableHardwareAcceleration(boolean enable) {
        this.hardwareAcceleration = enable;
        return this;
    }

    public void apply(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (!hardwareAcceleration) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * The script that loads the ad's report script into a landing page, or null without one.
     */
    public static String getAdJsCommand(String jsUrl, long adId) {
        if (TextUtils.isEmpty(jsUrl)) {
            return null;
        }
        return "javascript:(function(){var s=document.createElement('script');s.setAttribute('src','" + jsUrl.replace("'", "%27")
                + "');s.setAttribute('data-ad-id','" + adId + "');document.body.appendChild(s);})();";
    }
}
