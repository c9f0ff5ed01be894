/*
 * Collects the stats of one ad landing page in fields fed by its web view callbacks and sends them
 * as "wap_stat" events through MobClickCombinerHs. Page start, finish and error set the load time
 * and failure flag, URL overrides and navigations count jumps and clicks, and the trySend methods
 * report those values. The click and track url events go at most once per helper; the stay and
 * load events go on each call and carry the track key when one was set.
 */
package com.ss.android.ugc.browser.live;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ss.android.ugc.browser.live.stat.WapStatInfo;
import com.ss.android.ugc.core.log.MobClickCombinerHs;

import org.json.JSONObject;

/**
 * The stats of an ad landing page: its load (start, finish, error, time), the jumps inside it,
 * how long the user stayed, and the ad click once per page. Events go out as "wap_stat".
 */
public class WapStatHelper {
    private String trackKey;
    /**
     * Stays 0 until the first page start, so a finish with no start records no load time.
     */
    private long pageStartTime;
    /**
     * Milliseconds of the last load that finished without an error; a failed load keeps the
     * earlier value.
     */
    private long loadTime;
    private boolean loadFailed;
    private int jumpCount;
    private int clickCount;
    private boolean adClickSent;
    private boolean trackUrlsSent;

    /**
     * The track key a landing url carries ("wap_track_key"), or null.
     */
    public static String extraTrackKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // getQueryParameter returns null when the key is absent and throws for a
            // non-hierarchical URI such as "mailto:x", which the catch turns into null.
            return Uri.parse(url).getQueryParameter("wap_track_key");
        } catch (Exception e) {
            return null;
        }
    }

    public void setWebViewTrackKey(String key) {
        this.trackKey = key;
    }

    public void onPageStarted(WebView view, String url, boolean isMainPage, String originUrl) {
        pageStartTime = System.currentTimeMillis();
        loadFailed = false;
    }

    public void onPageFinished(WebView view, String url) {
        // For a start at 1000 ms and a finish at 1450 ms, loadTime becomes 450; an error in
        // between leaves it unchanged.
        if (pageStartTime > 0 && !loadFailed) {
            loadTime = System.currentTimeMillis() - pageStartTime;
        }
    }

    public void onReceivedError(WebView view, int errorCode, String failingUrl) {
        loadFailed = true;
    }

    public void shouldOverrideUrlLoading(WebView view, String url) {
        jumpCount++;
    }

    /**
     * A navigation the user started in the page counts as a click on the page.
     */
    public void accumulateAdClickCount(WebView view, String url, boolean isReload) {
        // Reloads are not clicks; the counters are never reset, so they add up over every page
        // this helper sees.
        if (!isReload) {
            clickCount++;
        }
    }

    public void trySendAdClickStat(Activity activity, long adId) {
        if (adClickSent || activity == null || clickCount <= 0) {
            return;
        }
        // Marked before sending, so later calls do nothing even when the click count grows; three
        // clicks send the value 3.
        adClickSent = true;
        MobClickCombinerHs.onEvent(activity, "wap_stat", "landing_click", adId, clickCount);
    }

    public void trySendTrackUrls(Activity activity, long adId, String logExtra) {
        if (trackUrlsSent || activity == null || TextUtils.isEmpty(trackKey)) {
            return;
        }
        trackUrlsSent = true;
        JSONObject extra = new JSONObject();
        try {
            extra.put("track_key", trackKey);
            extra.put("log_extra", logExtra);
        } catch (Exception ignored) {
            // sent without extras
        }
        MobClickCombinerHs.onEvent(activity, "wap_stat", "track_url", adId, 0L, extra);
    }

    public void trySendStayStat(Activity activity, long stayTime, long adId, String label, JSONObject extJson) {
        if (activity == null || TextUtils.isEmpty(label)) {
            return;
        }
        MobClickCombinerHs.onEvent(activity, "wap_stat", "stay_page", adId, stayTime, withLabel(extJson, label));
    }

    public void trySendStat(WebView webView, WapStatInfo info, long adId, String label, JSONObject extJson) {
        if (webView == null || TextUtils.isEmpty(label)) {
            return;
        }
        JSONObject extra = withLabel(extJson, label);
        try {
            // A positive load time from info wins over the helper's own, e.g. info.loadTime 0 and
            // an own 450 give 450.
            extra.put("load_time", info != null && info.loadTime > 0 ? info.loadTime : loadTime);
            extra.put("load_failed", loadFailed ? 1 : 0);
            extra.put("jump_count", jumpCount);
        } catch (Exception ignored) {
            // sent with what it has
        }
        MobClickCombinerHs.onEvent(webView.getContext(), "wap_stat", "load_finish", adId, 0L, extra);
    }

    private JSONObject withLabel(JSONObject extJson, String label) {
        // A given extJson is filled in place, so the caller's object also gains gd_label and
        // track_key.
        JSONObject extra = extJson != null ? extJson : new JSONObject();
        try {
            extra.put("gd_label", label);
            if (!TextUtils.isEmpty(trackKey)) {
                extra.put("track_key", trackKey);
            }
        } catch (Exception ignored) {
            // sent with what it has
        }
        return extra;
    }
}
