/*
 * Builds the market banner's show and click events on the feed page, adding the entry's request
 * id, log data and banner id when they are present, and submits each event under its own name.
 */
package com.ss.android.ugc.live.feed.adapter.banner;

import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.V3Utils;

/**
 * Logs the market banner of the feed being shown and tapped.
 */
public final class BannerMocLogger {
    private BannerMocLogger() {
    }

    public static void mocMarketBannerShow(FeedItem feedItem) {
        event(V3Utils.TYPE.SHOW, feedItem).submit("market_banner_show");
    }

    public static void mocMarketBannerClick(FeedItem feedItem) {
        event(V3Utils.TYPE.CLICK, feedItem).submit("market_banner_click");
    }

    private static V3Utils.Submitter event(V3Utils.TYPE type, FeedItem feedItem) {
        V3Utils.Submitter submitter = V3Utils.newEvent(type, V3Utils.BELONG.VIDEO_VIEW, "feed");
        // A null entry still submits the event, with only its type, group and page.
        if (feedItem != null) {
            submitter.putRequestId(feedItem.resId).putLogPB(feedItem.logPb);
            // The banner id is added only when the entry wraps an item.
            if (feedItem.item != null) {
                submitter.put("banner_id", feedItem.item.getId());
            }
        }
        return submitter;
    }
}
