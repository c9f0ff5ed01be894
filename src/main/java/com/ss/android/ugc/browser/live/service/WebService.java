package com.ss.android.ugc.browser.live.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.ies.geckoclient.GeckoClient;
import com.bytedance.ies.web.jsbridge.JsCallback;
import com.ss.android.ugc.browser.live.activity.LiveBrowserActivity;
import com.ss.android.ugc.browser.live.fragment.halfscreen.WebDialogFragment;
import com.ss.android.ugc.core.dialog.BaseDialogFragment;
import com.ss.android.ugc.core.web.IOfflineBundleConfig;
import com.ss.android.ugc.core.web.IWebService;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The app's web pages for the other modules: the web page screen, the half-screen web dialog and
 * the user agent of the app's web views. Pages are not served from offline bundles (no bundle
 * service is joined), and no native bridge method is callable from outside a page.
 */
public class WebService implements IWebService {
    static final String UA_SUFFIX = " LiveLite";
    private final OfflineConfig offlineConfig = new OfflineConfig();

    @Override
    public void callJSBridge(String method, Activity activity, JsCallback jsCallback, JSONObject jsBridgeInfo) throws Exception {
        if (jsCallback != null) {
            jsCallback.onResult(new JSONObject().put("code", -1).put("msg", "no such method: " + method));
        }
    }

    @Override
    public BaseDialogFragment createWebDialogFragment(String url) {
        return WebDialogFragment.newInstance(url);
    }

    /**
     * The dialog takes its size from the url's own parameters; margins, animation and user agent
     * are not applied to it.
     */
    @Override
    public BaseDialogFragment createWebDialogFragment(String url, int leftRightMargins, int topBottomMargins, int gravity, int anim, String customUa) {
        return WebDialogFragment.newInstance(url);
    }

    @Override
    public BaseDialogFragment createWebDialogFragment(String url, String ua) {
        return WebDialogFragment.newInstance(url);
    }

    @Override
    public GeckoClient getGeckoClient() {
        return null;
    }

    @Override
    public void goWeb(Context context, String url, String schemaToken) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, LiveBrowserActivity.class);
        intent.setData(Uri.parse(url));
        // Its callers (the about and URL test rows) hand the page's title here.
        intent.putExtra("title", schemaToken);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initOffline(Application application) {
    }

    @Override
    public IOfflineBundleConfig getWebOfflineConfig() {
        return offlineConfig;
    }

    @Override
    public void setCustomUserAgent(WebView webView) {
        if (webView == null) {
            return;
        }
        String ua = webView.getSettings().getUserAgentString();
        if (ua == null) {
            ua = "";
        }
        if (!ua.endsWith(UA_SUFFIX)) {
            webView.getSettings().setUserAgentString(ua + UA_SUFFIX);
        }
    }

    /**
     * Offline bundles stay off: patterns may be added, but no page is served from a bundle.
     */
    static class OfflineConfig implements IOfflineBundleConfig {
        private final List<Pattern> prefixes = new ArrayList<>();

        @Override
        public void addOfflineHostPrefix(Pattern pattern) {
            prefixes.add(pattern);
        }

        @Override
        public void addOfflineMatcher(String str, String str2) {
        }

        @Override
        public boolean isEnableOfflineBundle() {
            return false;
        }

        @Override
        public List<Pattern> offlineHostPrefix() {
            return prefixes;
        }

        @Override
        public String offlineRootDir() {
            return "";
        }
    }
}
