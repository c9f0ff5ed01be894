// Stand-in for ByteDance's common http library (served by no registry): a java.net.CookieHandler
// over the WebView CookieManager, so HTTP requests and WebViews share one cookie jar.
package com.ss.android.common.http;

import android.webkit.CookieManager;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SSCookieHandler extends CookieHandler {
    /** Read and replaced by reflection in the app's CookieInitializer: keep the name. */
    private CookieManager mCookieMgr;
    private ILogReport mLogReport;

    public SSCookieHandler(CookieManager cookieManager) {
        this.mCookieMgr = cookieManager;
    }

    public void setLogReport(ILogReport logReport) {
        this.mLogReport = logReport;
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        // Only a null uri is rejected here; a null requestHeaders map is accepted, while the
        // java.net.CookieHandler contract has get throw IllegalArgumentException when either
        // argument is null.
        if (uri == null) {
            throw new IllegalArgumentException("uri is null");
        }
        Map<String, List<String>> result = new HashMap<>();
        CookieManager manager = mCookieMgr;
        if (manager == null) {
            report("SSCookieHandler", "no CookieManager, no cookies for " + uri.getHost());
            return result;
        }
        String cookies = manager.getCookie(uri.toString());
        if (cookies != null && !cookies.isEmpty()) {
            result.put("Cookie", Collections.singletonList(cookies));
        }
        return result;
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        // A null uri or header map returns quietly here, while the java.net.CookieHandler contract
        // has put throw IllegalArgumentException when either argument is null.
        if (uri == null || responseHeaders == null) {
            return;
        }
        CookieManager manager = mCookieMgr;
        String url = uri.toString();
        for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
            String key = entry.getKey();
            if (key == null || entry.getValue() == null
                    || (!"Set-Cookie".equalsIgnoreCase(key) && !"Set-Cookie2".equalsIgnoreCase(key))) {
                continue;
            }
            for (String value : entry.getValue()) {
                if (manager == null) {
                    report("SSCookieHandler-set-cookie", "no CookieManager, dropped a cookie of " + uri.getHost());
                    continue;
                }
                manager.setCookie(url, value);
            }
        }
    }

    private void report(String tag, String message) {
        ILogReport logReport = mLogReport;
        if (logReport != null) {
            logReport.reportLog(tag, message);
        }
    }
}
