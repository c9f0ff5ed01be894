/*
 * Records a return from another app that an ad opened: the activity is started with a URI, and
 * onCreate passes the intent to trackAdBack and then finishes immediately. trackAdBack reads the
 * show, adId and log_extra query parameters, maps show to an ad placement label and logs an
 * open_url_appback event through AdEventLogger.
 */
package com.ss.android.ugc.live.schema.router;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.ies.uikit.base.AbsActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.ad.utils.AdEventLogger;

import org.json.JSONObject;

public class OpenUrlBackActivity extends AbsActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13899, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13899, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            Intent intent = this.getIntent();
            this.trackAdBack(intent);
            this.finish();
        }
    }

    private void trackAdBack(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 13900, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 13900, new Class[]{Intent.class}, Void.TYPE);
        } else if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String showScheme = uri.getQueryParameter("show");
                // Only these eight show values are tracked; any other value, or a missing one,
                // skips logging.
                if (TextUtils.equals(showScheme, "openurlfeed") || TextUtils.equals(showScheme, "openurldetail") || TextUtils.equals(showScheme, "openurlsplash") || TextUtils.equals(showScheme, "openurlh5") || TextUtils.equals(showScheme, "openurlbanner") || TextUtils.equals(showScheme, "openlivedetail") || TextUtils.equals(showScheme, "openurlconvert") || TextUtils.equals(showScheme, "openurlexciting")) {
                    try {
                        // A missing or non-numeric adId makes parseLong throw; the catch below
                        // swallows it and no event is sent.
                        long adId = Long.parseLong(uri.getQueryParameter("adId"));
                        // event tag by the ad placement that opened the other app
                        String label = "draw_ad";
                        String logExtra = uri.getQueryParameter("log_extra");
                        // For example show=openurlfeed gives feed_ad, while openurldetail and
                        // openurlh5 match no branch and keep draw_ad.
                        if (TextUtils.equals(showScheme, "openurlsplash")) {
                            label = "splash_ad";
                        } else if (TextUtils.equals(showScheme, "openurlfeed")) {
                            label = "feed_ad";
                        } else if (TextUtils.equals(showScheme, "openurlbanner")) {
                            label = "discovery_ad";
                        } else if (TextUtils.equals(showScheme, "openlivedetail")) {
                            label = "landing_ad";
                        } else if (TextUtils.equals(showScheme, "openurlconvert")) {
                            label = "comment_ad";
                        } else if (TextUtils.equals(showScheme, "openurlexciting")) {
                            label = "exciting_ad";
                        }

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("is_ad_event", 1);
                        // The org.json put with a null value removes the key, so an absent
                        // log_extra leaves only is_ad_event in the object.
                        jsonObject.put("log_extra", logExtra);
                        // An adId of zero or below parses fine but is dropped here without
                        // logging.
                        if (adId > 0L && jsonObject != null) {
                            AdEventLogger.onEvent(this, label, "open_url_appback", adId, 0L, jsonObject);
                        }
                    } catch (Exception exception) {
                    }
                }
            }
        }
    }
}
