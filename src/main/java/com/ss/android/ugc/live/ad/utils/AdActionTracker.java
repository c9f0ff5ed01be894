package com.ss.android.ugc.live.ad.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.ugc.browser.live.activity.LiveBrowserActivity;
import com.ss.android.ugc.browser.live.fragment.ad.AdWebDialogFragment;
import com.ss.android.ugc.browser.live.fragment.ad.FormAdBrowserFragment;
import com.ss.android.ugc.core.depend.update.AppUtil;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdCardInfo;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;

import org.json.JSONObject;

/**
 * What a click on an ad does: open its app (schema) or landing page, call its number, start or
 * move on its download, or show its form. Each action is logged under the ad's tag.
 */
public final class AdActionTracker {
    private static final String COOPERATION_URL = "https://ad.toutiao.com/promotion/";

    private AdActionTracker() {
    }

    /** Opens the ad's landing page in the browser. */
    public static void handleWebItem(Context context, SSAd ad, int position, String requestId) {
        if (context == null || ad == null) {
            return;
        }
        openWeb(context, ad, position, requestId, ad.getWebUrl(), ad.getWebTitle());
    }

    /** Opens the ad's app through its schema when that works, else its landing page. */
    public static void handleWebAppItem(Context context, SSAd ad, int position, String requestId) {
        if (context == null || ad == null) {
            return;
        }
        if (!TextUtils.isEmpty(ad.getSchemaUrl()) && AppUtil.startAdsAppActivity(context, ad.getSchemaUrl(), ad.getPackageName(), true)) {
            AdEventLogger.onEvent(context, tagOf(position), "open_url_app", ad.getId(), 0L, ad.buildEventCommonParams(position));
            return;
        }
        handleWebItem(context, ad, position, requestId);
    }

    /** A goods ad opens its shop page like a landing page. */
    public static void handleGoodsWebItem(Context context, SSAd ad, int position, String requestId) {
        handleWebAppItem(context, ad, position, requestId);
    }

    /**
     * Calls the ad's phone number: the dialer opens with it filled in. A dial ad carries its number
     * as a tel: URL in open_url (SSAd has no field of its own for it).
     */
    public static void handleDialItem(Context context, SSAd ad, int position) {
        if (context == null || ad == null) {
            return;
        }
        String url = ad.getSchemaUrl();
        if (TextUtils.isEmpty(url) || !url.startsWith("tel:")) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            AdEventLogger.onEvent(context, tagOf(position), "click_call", ad.getId(), 0L, ad.buildEventCommonParams(position));
        } catch (Exception ignored) {
        }
    }

    /** Moves the download on: start, pause, resume, install or open. */
    public static void handleDownload(Context context, String url, int actionType, DownloadModel model,
                                      DownloadEventConfig eventConfig, DownloadController controller) {
        if (context == null || TextUtils.isEmpty(url) || model == null) {
            return;
        }
        TTDownloader.inst(context).action(url, model.getId(), actionType, eventConfig, controller);
    }

    /**
     * As handleDownload, and the download is handed to the callback, which keeps it in the commerce
     * download list. On a mobile network the tap does not move the download: the callback keeps it
     * to run later on wifi.
     */
    public static void handleDownload(Context context, String url, int actionType, DownloadModel model,
                                      DownloadEventConfig eventConfig, DownloadController controller,
                                      DownloadModeCallback callback) {
        if (callback == null || context == null) {
            handleDownload(context, url, actionType, model, eventConfig, controller);
        } else if (NetworkUtils.isWifi(context) || !NetworkUtils.isNetworkAvailable(context)) {
            handleDownload(context, url, actionType, model, eventConfig, controller);
            callback.downloadImmediately();
        } else {
            callback.downloadOnWifi();
        }
    }

    /** A web ad in the feed opens its landing page, with the feed item's ad. */
    public static void handleCompoundLandingAd(Context context, FeedItem feedItem, int position, String requestId, FeedDataKey feedDataKey) {
        SSAd ad = FeedAdConverter.fromFeed(feedItem);
        if (ad == null) {
            return;
        }
        handleWebAppItem(context, ad, position, requestId);
    }

    /** Shows the ad's form (the pop type 2 card) in a dialog over the activity. */
    public static void handleFormItem(Activity activity, FragmentManager fragmentManager, SSAd ad, int position,
                                      FormAdBrowserFragment.FormAdBrowserListener listener) {
        if (activity == null || fragmentManager == null || ad == null) {
            return;
        }
        SSAdCardInfo card = ad.getCardInfoByPopType("2");
        if (card == null || TextUtils.isEmpty(card.getCardUrl())) {
            return;
        }
        AdWebDialogFragment.newInstance(ad.getId(), ad.getLogExtraByShowPosition(position), card.getCardUrl(), listener)
                .show(fragmentManager, "ad_form");
    }

    /** Logs an action on the ad cooperation entry. */
    public static void mobAdCooperation(Context context, String tag, SSAd ad, String label, String refer) {
        if (ad == null) {
            return;
        }
        JSONObject extra = ad.buildEventCommonParams(6, refer);
        AdEventLogger.onEvent(context, tag, label, ad.getId(), 0L, extra);
    }

    /** Opens the page about advertising with the app. */
    public static void gotoAdCooperation(Context context, SSAd ad) {
        if (context == null) {
            return;
        }
        startBrowser(context, COOPERATION_URL, null, ad == null ? 0 : ad.getId(), null, null, 6);
        if (ad != null) {
            mobAdCooperation(context, "page_ad", ad, "click", "page_tool");
        }
    }

    /** Opens the feed item's ad landing page from the detail page. */
    public static void startLiveBrowserActivity(Activity activity, FeedItem feedItem, int position, String requestId) {
        SSAd ad = FeedAdConverter.fromFeed(feedItem);
        if (activity == null || ad == null) {
            return;
        }
        openWeb(activity, ad, position, requestId, ad.getWebUrl(), ad.getWebTitle());
    }

    private static void openWeb(Context context, SSAd ad, int position, String requestId, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        startBrowser(context, url, title, ad.getId(), ad.getType(), ad.getLogExtraByShowPosition(position), position);
        JSONObject extra = ad.buildEventCommonParams(position);
        try {
            if (!TextUtils.isEmpty(requestId)) {
                extra.put("request_id", requestId);
            }
        } catch (Exception ignored) {
        }
        AdEventLogger.onEvent(context, tagOf(position), "open_url_h5", ad.getId(), 0L, extra);
    }

    private static void startBrowser(Context context, String url, String title, long adId, String adType, String logExtra, int position) {
        Intent intent = new Intent(context, LiveBrowserActivity.class);
        intent.setData(Uri.parse(url));
        intent.putExtra("title", title);
        intent.putExtra("ad_id", adId);
        intent.putExtra("bundle_app_ad_type", adType);
        intent.putExtra("bundle_download_app_log_extra", logExtra);
        intent.putExtra("bundle_app_ad_from", position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The event tag of a display position: 1 feed, 6 draw (detail), 8 landing page, 12 comment end. */
    static String tagOf(int position) {
        switch (position) {
            case 1:
                return "embeded_ad";
            case 8:
                return "landing_ad";
            case 12:
                return "comment_end_ad";
            default:
                return "draw_ad";
        }
    }
}
