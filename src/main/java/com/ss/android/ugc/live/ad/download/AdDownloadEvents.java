package com.ss.android.ugc.live.ad.download;

import com.ss.android.download.api.download.DownloadEventConfig;

import org.json.JSONObject;

/** The event tag and labels logged for the clicks on an ad's download button. */
public final class AdDownloadEvents {
    private AdDownloadEvents() {
    }

    /** Clicks logged under tag with the ad's usual labels. */
    public static DownloadEventConfig createDownloadEvent(String tag) {
        return new DownloadEventConfig.Builder()
                .setClickButtonTag(tag)
                .setClickItemTag(tag)
                .setClickLabel("click")
                .setClickStartLabel("click_start")
                .setClickPauseLabel("click_pause")
                .setClickContinueLabel("click_continue")
                .setClickInstallLabel("click_install")
                .setClickOpenLabel("click_open")
                .build();
    }

    /** As createDownloadEvent, with the item's id in the extra JSON. */
    public static DownloadEventConfig createDownloadWithControlEvent(String tag, String itemId) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("item_id", itemId);
        } catch (Exception ignored) {
        }
        DownloadEventConfig config = createDownloadEvent(tag);
        return new DownloadEventConfig.Builder()
                .setClickButtonTag(config.getClickButtonTag())
                .setClickItemTag(config.getClickItemTag())
                .setClickLabel(config.getClickLabel())
                .setClickStartLabel(config.getClickStartLabel())
                .setClickPauseLabel(config.getClickPauseLabel())
                .setClickContinueLabel(config.getClickContinueLabel())
                .setClickInstallLabel(config.getClickInstallLabel())
                .setClickOpenLabel(config.getClickOpenLabel())
                .setExtraJson(extra)
                .build();
    }

    /** A download a landing page started; inLanding says the page is the ad's own landing page. */
    public static DownloadEventConfig createWebAppAdDownloadEvent(String tag, boolean inLanding) {
        return new DownloadEventConfig.Builder()
                .setClickButtonTag(tag)
                .setClickItemTag(tag)
                .setClickLabel("click")
                .setClickStartLabel(inLanding ? "landing_click_start" : "click_start")
                .setClickPauseLabel("click_pause")
                .setClickContinueLabel("click_continue")
                .setClickInstallLabel("click_install")
                .setClickOpenLabel("click_open")
                .build();
    }

    /** A download a page's script started; extra is its JSON text saying where it came from. */
    public static DownloadEventConfig createJsAppDownloadEvent(String tag, String extraJson) {
        JSONObject extra = null;
        try {
            extra = android.text.TextUtils.isEmpty(extraJson) ? null : new JSONObject(extraJson);
        } catch (Exception ignored) {
        }
        return new DownloadEventConfig.Builder()
                .setClickButtonTag(tag)
                .setClickItemTag(tag)
                .setClickStartLabel("click_start")
                .setClickPauseLabel("click_pause")
                .setClickContinueLabel("click_continue")
                .setClickInstallLabel("click_install")
                .setClickOpenLabel("click_open")
                .setExtraJson(extra)
                .build();
    }
}
