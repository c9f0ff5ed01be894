/*
 * Contract for the web layer: invoking a named JS bridge method for an activity, building web
 * dialog fragments from a URL with optional margins, gravity, animation and user agent, opening a
 * URL, setting up offline resources and reading their config, exposing a Gecko client and applying
 * a custom user agent to a WebView.
 */
package com.ss.android.ugc.core.web;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import com.bytedance.ies.web.jsbridge.JsCallback;
import com.ss.android.ugc.core.dialog.BaseDialogFragment;

import org.json.JSONObject;

public interface IWebService {
    void callJSBridge(String method, Activity activity, JsCallback
            jsCallback, JSONObject jsBridgeInfo) throws Exception;

    BaseDialogFragment createWebDialogFragment(String url);

    BaseDialogFragment createWebDialogFragment(String url,
                                               int leftRightMargins,
                                               int topBottomMargins,
                                               int gravity,int anim,
                                               String customUa);

    BaseDialogFragment createWebDialogFragment(String url, String ua);

    com.bytedance.ies.geckoclient.GeckoClient getGeckoClient();

    void goWeb(Context context, String url, String schemaToken);

    void initOffline(Application application);

    IOfflineBundleConfig getWebOfflineConfig();

    void setCustomUserAgent(WebView webView);
}
