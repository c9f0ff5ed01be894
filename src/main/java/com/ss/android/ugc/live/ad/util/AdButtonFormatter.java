package com.ss.android.ugc.live.ad.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.ugc.core.depend.update.AppUtil;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.feed.Item;
import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.live.ad.utils.AdEventLogger;
import com.ss.android.ugc.live.ad.utils.AdTrackEvents;
import com.ss.android.ugc.live.ad.utils.AdV3EventSender;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;

import java.util.Map;

/**
 * The text, icon and progress of an ad's action button for a download state, and the events an
 * ad sends when it is shown, played, replayed and clicked.
 */
public final class AdButtonFormatter {
    /** Icon colour sets: white on video, purple and blue in comments. */
    public static final int RESOURCE_COLOR_WHITE = 0;
    public static final int RESOURCE_COLOR_PURPLE = 1;
    public static final int RESOURCE_COLOR_BLUE = 2;

    /**
     * What the action button shows. icon is a drawable id, -1 for none; guideIcon and
     * guideTextColorResId are the icon and text colour of the same action on the end-of-video guide,
     * whose button is white (R.color.h3) unless the ad brings its own colour.
     */
    public static class AdBtnParams {
        public String content;
        public int icon = -1;
        public boolean isProgressShown;
        public int guideIcon = -1;
        public int guideTextColorResId = R.color.ads_icon_blue;
    }

    private AdButtonFormatter() {
    }

    /** Fills params for the ad's button in the given download status (DownloadStatus) and percent. */
    public static void formatAdBtnParams(Context context, SSAd ad, AdBtnParams params, int status, int progress,
                                         int color, boolean showPercent) {
        if (context == null || ad == null || params == null) {
            return;
        }
        if (!ad.isAppAd()) {
            params.isProgressShown = false;
            params.content = !TextUtils.isEmpty(ad.getLabel()) ? ad.getLabel() : context.getString(R.string.ads_btn_view_detail);
            params.icon = icon(color, false);
            params.guideIcon = icon(RESOURCE_COLOR_BLUE, false);
            return;
        }
        String idle = !TextUtils.isEmpty(ad.getLabel()) ? ad.getLabel() : context.getString(R.string.ads_btn_download);
        formatAppAdBtnParams(context, params, idle, ad.getPackageName(), 2, status, progress, color, showPercent, ad.getPauseDownloadButtonStyle());
    }

    /**
     * Fills params for an app download button. idleText shows before any download; an installed
     * app shows "open" whatever the status.
     */
    public static void formatAppAdBtnParams(Context context, AdBtnParams params, String idleText, String packageName,
                                            int actionType, int status, int progress, int color, boolean showPercent,
                                            int pauseStyle) {
        if (context == null || params == null) {
            return;
        }
        params.icon = icon(color, true);
        params.guideIcon = icon(RESOURCE_COLOR_BLUE, true);
        params.isProgressShown = false;
        if (!TextUtils.isEmpty(packageName) && TTDownloader.inst(context).isInstalled(packageName)) {
            params.content = context.getString(R.string.ads_btn_open);
            return;
        }
        if (DownloadStatus.isDownloading(status)) {
            params.isProgressShown = true;
            params.content = showPercent ? context.getString(R.string.ads_btn_downloading_percent, Math.max(0, progress))
                    : context.getString(R.string.ads_btn_downloading);
        } else if (status == DownloadStatus.STATUS_PAUSED) {
            params.isProgressShown = true;
            params.content = context.getString(R.string.ads_btn_continue);
        } else if (status == DownloadStatus.STATUS_FAILED) {
            params.content = context.getString(R.string.ads_btn_retry);
        } else if (status == DownloadStatus.STATUS_SUCCESSED) {
            params.content = context.getString(R.string.ads_btn_install);
        } else {
            params.content = TextUtils.isEmpty(idleText) ? context.getString(R.string.ads_btn_download) : idleText;
        }
    }

    private static int icon(int color, boolean download) {
        switch (color) {
            case RESOURCE_COLOR_PURPLE:
                return download ? R.drawable.ads_ic_download_purple : R.drawable.ads_ic_link_purple;
            case RESOURCE_COLOR_BLUE:
                return download ? R.drawable.ads_ic_download_blue : R.drawable.ads_ic_link_blue;
            default:
                return download ? R.drawable.ads_ic_download_white : R.drawable.ads_ic_link_white;
        }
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

    private static JSONObject params(SSAd ad, int position, String refer) {
        return TextUtils.isEmpty(refer) ? ad.buildEventCommonParams(position) : ad.buildEventCommonParams(position, refer);
    }

    private static void sendTrack(Context context, SSAd ad, java.util.List<String> urls, String label, int position) {
        if (!Lists.isEmpty(urls)) {
            AppUtil.sendAdsStats(urls, context, AdTrackEvents.buildTrackEventData(ad.getId(), label, ad.getLogExtraByShowPosition(position)));
        }
    }

    /** The ad's video started playing; show track URLs are reported with it. */
    public static void sendAdPlayStats(Context context, SSAd ad, int position) {
        if (ad == null) {
            return;
        }
        AdEventLogger.onEvent(context, tagOf(position), "play", ad.getId(), 0L, params(ad, position, "video"));
        sendTrack(context, ad, ad.getTrackUrlList(), "play", position);
    }

    /** The ad's video played to its end. */
    public static void sendAdPlayOverStats(Context context, SSAd ad, int position) {
        if (ad == null) {
            return;
        }
        AdEventLogger.onEvent(context, tagOf(position), "play_over", ad.getId(), 0L, params(ad, position, "video"));
    }

    /** The user replayed the ad from its guide in the detail page. */
    public static void sendAdReplayStats(Context context, SSAd ad) {
        sendAdReplayStats(context, ad, "replay", false, 6, false);
    }

    public static void sendAdPlayOverStats(Context context, SSAd ad) {
        sendAdPlayOverStats(context, ad, 6);
    }

    public static void sendAdReplayStats(Context context, SSAd ad, String label, boolean sendTrack, int position, boolean auto) {
        sendAdReplayStats(context, ad, label, sendTrack, position, auto, "video");
    }

    /**
     * The ad's video played again: label says how (play, replay, auto_replay); sendTrack reports
     * the show track URLs too; auto marks a replay nobody asked for.
     */
    public static void sendAdReplayStats(Context context, SSAd ad, String label, boolean sendTrack, int position,
                                         boolean auto, String refer) {
        if (ad == null) {
            return;
        }
        JSONObject extra = params(ad, position, refer);
        try {
            extra.put("is_auto", auto ? 1 : 0);
        } catch (Exception ignored) {
        }
        AdEventLogger.onEvent(context, tagOf(position), label, ad.getId(), 0L, extra);
        if (sendTrack) {
            sendTrack(context, ad, ad.getTrackUrlList(), "play", position);
        }
    }

    /** An event of the ad's form (form_show, load_fail, click_cancel ...). */
    public static void mocFormAdEvent(Context context, SSAd ad, String tag, String label, int position) {
        if (ad == null) {
            return;
        }
        AdEventLogger.onEvent(context, tag, label, ad.getId(), 0L, params(ad, position, "form"));
    }

    /** A click on the ad's action: the click event with extra's pairs, and the click track URLs. */
    public static void reportAdClickEvent(Context context, SSAd ad, int position, String tag, Map<String, String> extra) {
        if (ad == null) {
            return;
        }
        JSONObject json = ad.buildEventCommonParams(position);
        if (extra != null) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                try {
                    json.put(entry.getKey(), entry.getValue());
                } catch (Exception ignored) {
                }
            }
        }
        AdEventLogger.onEvent(context, tag, "click", ad.getId(), 0L, json);
        sendTrack(context, ad, ad.getClickTrackUrlList(), "click", position);
    }

    public static void reportAdCommonEvent(Context context, SSAd ad, String tag, String label, String refer, int position) {
        reportAdCommonEvent(context, ad, tag, label, refer, position, false);
    }

    /** An event with refer; a click also reports the click track URLs when sendClickTrack. */
    public static void reportAdCommonEvent(Context context, SSAd ad, String tag, String label, String refer, int position,
                                           boolean sendClickTrack) {
        if (ad == null) {
            return;
        }
        AdEventLogger.onEvent(context, tag, label, ad.getId(), 0L, params(ad, position, refer));
        if (sendClickTrack) {
            sendTrack(context, ad, ad.getClickTrackUrlList(), "click", position);
        }
    }

    public static void mocAdCommonEvent(Context context, Item item, String tag, String label, int position, boolean v3) {
        mocAdCommonEvent(context, item, tag, label, position, v3, false, false);
    }

    public static void mocAdCommonEvent(Context context, Item item, String tag, String label, int position, boolean v3,
                                        boolean sendClickTrack) {
        mocAdCommonEvent(context, item, tag, label, position, v3, sendClickTrack, false);
    }

    /**
     * An event of an ad item (an SSAd, or a Media that carries one): v3 sends it in the v3 format
     * too; sendClickTrack and sendShowTrack report the ad's track URLs.
     */
    public static void mocAdCommonEvent(Context context, Item item, String tag, String label, int position, boolean v3,
                                        boolean sendClickTrack, boolean sendShowTrack) {
        SSAd ad = toAd(item);
        if (ad == null) {
            return;
        }
        JSONObject extra = ad.buildEventCommonParams(position);
        AdEventLogger.onEvent(context, tag, label, ad.getId(), 0L, extra);
        if (v3) {
            AdV3EventSender.sendV3ClickEvent("umeng", tag, ad.getId(), 0L, extra);
        }
        if (sendClickTrack) {
            sendTrack(context, ad, ad.getClickTrackUrlList(), "click", position);
        }
        if (sendShowTrack) {
            sendTrack(context, ad, ad.getTrackUrlList(), "show", position);
        }
    }

    private static SSAd toAd(Item item) {
        if (item instanceof SSAd) {
            return (SSAd) item;
        }
        if (item instanceof Media) {
            return ((Media) item).getAdPackInfo();
        }
        return null;
    }

    /** A click on a web ad that opens its compound landing page. */
    public static void reportCompoundLandPageClick(Context context, SSAd ad, String refer) {
        reportAdCommonEvent(context, ad, "embeded_ad", "click", refer, 1, true);
    }

    /** A click on a convert entry (form, card) that is not the main button. */
    public static void reportAdConvertClick(Context context, SSAd ad, String tag, String label, int position) {
        if (ad == null) {
            return;
        }
        AdEventLogger.onEvent(context, tag, label, ad.getId(), 0L, ad.buildEventCommonParams(position));
        sendTrack(context, ad, ad.getClickTrackUrlList(), "click", position);
    }

    /** A click on the ad's author or title. */
    public static void reportAuthorClick(Context context, SSAd ad, int position, String label) {
        reportAdCommonEvent(context, ad, tagOf(position), label, "", position, true);
    }

    /** The ad showed in the feed: the show event and the show track URLs. */
    public static void mocFeedAdShow(Context context, SSAd ad, String requestId, String logPb) {
        if (ad == null) {
            return;
        }
        JSONObject extra = ad.buildEventCommonParams(1);
        try {
            extra.put("request_id", requestId);
            extra.put("log_pb", logPb);
        } catch (Exception ignored) {
        }
        AdEventLogger.onEvent(context, "embeded_ad", "show", ad.getId(), 0L, extra);
        sendTrack(context, ad, ad.getTrackUrlList(), "show", 1);
    }

    /** The ad in the feed was clicked on refer (picture, video ...). */
    public static void mocFeedAdClick(SSAd ad, String refer) {
        if (ad == null) {
            return;
        }
        AdEventLogger.onEvent(com.ss.android.ugc.core.utils.GlobalContext.getContext(), "embeded_ad", "click", ad.getId(), 0L,
                ad.buildEventCommonParams(1, refer));
    }

    /** The arguments the profile page needs to log events for the ad's author. */
    public static Bundle buildProfileArgs(Media media, int position) {
        Bundle bundle = new Bundle();
        SSAd ad = media == null ? null : media.getAdPackInfo();
        if (ad == null) {
            return bundle;
        }
        bundle.putLong("ad_id", ad.getId());
        bundle.putString("log_extra", ad.getLogExtraByShowPosition(position));
        bundle.putInt("ad_position", position);
        bundle.putString("ad_type", ad.getType());
        return bundle;
    }
}
