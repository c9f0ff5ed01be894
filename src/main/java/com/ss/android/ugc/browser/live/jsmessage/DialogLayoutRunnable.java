package com.ss.android.ugc.browser.live.jsmessage;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;

import com.bytedance.ies.web.jsbridge2.IesJsBridge;
import com.bytedance.ies.web.jsbridge2.SupportBridge;
import com.ss.android.ugc.browser.live.BrowserSettingKeys;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The JS message handler of an ad landing page: which hosts are the app's own (safe), which bridge
 * methods any page may call, the ad the page belongs to, and the events sent to the page. A page
 * asking for the location is refused: the app does not share it with web pages.
 */
public class DialogLayoutRunnable {
    private final WeakReference<Activity> activity;
    private IesJsBridge bridge;
    private SupportBridge support;
    private long adId;
    private String logExtra;
    private String packageName;
    private String downloadUrl;
    private boolean active;

    public DialogLayoutRunnable(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /**
     * Bridge methods open to every page; none.
     */
    public List<String> addPublicFunc() {
        return Collections.emptyList();
    }

    public List<String> getSafeHost() {
        List<String> hosts = BrowserSettingKeys.JSB_SAFE_HOST.getValue();
        return hosts != null ? hosts : new ArrayList<>();
    }

    public String getBridgeScheme() {
        return "bytedance";
    }

    public void setIesJsBridge(IesJsBridge bridge, SupportBridge support) {
        this.bridge = bridge;
        this.support = support;
    }

    public void setAdInfo(long adId, String logExtra, String packageName, String downloadUrl) {
        this.adId = adId;
        this.logExtra = logExtra;
        this.packageName = packageName;
        this.downloadUrl = downloadUrl;
    }

    public boolean isSafeDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String safe : getSafeHost()) {
            if (host.equals(safe) || host.endsWith("." + safe)) {
                return true;
            }
        }
        return false;
    }

    public void sendJsEvent(String event, JSONObject params) {
        if (bridge != null) {
            bridge.sendJsEvent(event, params);
        }
    }

    public void onResume() {
        active = true;
        sendJsEvent("visible", null);
    }

    public void onPause() {
        active = false;
        sendJsEvent("invisible", null);
    }

    public void onDestroy() {
        bridge = null;
        support = null;
    }

    /**
     * A console line of the page; the page's own logging needs no answer.
     */
    public void checkLogMsg(String message) {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (callback != null) {
            callback.invoke(origin, false, false);
        }
    }

    public void onGeolocationPermissionsHidePrompt() {
    }
}
