package com.ss.android.ugc.browser.live.config.offline;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ss.android.ugc.core.web.IOfflineBundleConfig;
import com.ss.android.ugc.core.web.IWebService;

/**
 * How the app's web views are set up: hardware acceleration, the app's user agent, the offline
 * bundles (from the web service) and which pages may download files (http(s) pages only).
 */
public class BrowserConfig {
    private final IWebService webService;
    private boolean forceNoHwAcceleration;

    public BrowserConfig(IWebService webService) {
        this.webService = webService;
    }

    public boolean getForceNoHwAcceleration() {
        return forceNoHwAcceleration;
    }

    public void setForceNoHwAcceleration(boolean forceNoHwAcceleration) {
        this.forceNoHwAcceleration = forceNoHwAcceleration;
    }

    public void setCustomUserAgent(WebView webView) {
        if (webService != null) {
            webService.setCustomUserAgent(webView);
        }
    }

    public IOfflineBundleConfig getOfflineConfig() {
        return webService != null ? webService.getWebOfflineConfig() : null;
    }

    public boolean allowToDownloadFile(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        String scheme = Uri.parse(pageUrl).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
