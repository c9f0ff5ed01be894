package com.ss.android.ugc.browser.live.download;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;

/**
 * Downloads started from a web page: the refusal for a page that may not download, and the event
 * data of a download from an ad page.
 */
public class WebDownloadHelper {
    private WebDownloadHelper() {
    }

    public static void sendForbidEvent(Activity activity, String fileName, String webUrl) {
        if (activity != null) {
            ToastUtils2.displayToast(activity, R.string.web_download_forbidden);
        }
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "", "web").put("file_name", fileName).put("web_url", webUrl).submit("web_download_forbidden");
    }

    public static JSONObject generateWebViewDownloadEventData(Context context, long adId, String logExtra, String fileName, String webUrl, String landingUrl) {
        JSONObject data = new JSONObject();
        try {
            data.put("ad_id", adId);
            data.put("log_extra", logExtra);
            data.put("file_name", fileName);
            data.put("web_url", webUrl);
            data.put("landing_url", landingUrl);
        } catch (Exception ignored) {
            // sent with what it has
        }
        return data;
    }
}
