package com.ss.android.ugc.live.feed.ad;

import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;

/**
 * Reads the ad out of a feed entry. A feed entry of type 3 is a video, which carries an ad when it
 * is a native (in-feed) ad; type 5 is an ad item of its own (a custom ad).
 */
public final class FeedAdConverter {
    public static final int TYPE_MEDIA = 3;
    public static final int TYPE_CUSTOM_AD = 5;

    /**
     * Detail style whose action button takes the ad's own learn-more colour.
     */
    public static final int DETAIL_STYLE_DYNAMIC_COLOR = 1;

    private FeedAdConverter() {
    }

    /**
     * The ad of the entry, or null when the entry is no ad.
     */
    public static SSAd fromFeed(FeedItem feedItem) {
        if (feedItem == null || feedItem.item == null) {
            return null;
        }
        if (feedItem.type == TYPE_MEDIA && feedItem.item instanceof Media) {
            Media media = (Media) feedItem.item;
            return media.isNativeAd() ? media.getNativeAdInfo() : null;
        }
        if (feedItem.type == TYPE_CUSTOM_AD && feedItem.item instanceof SSAd) {
            return (SSAd) feedItem.item;
        }
        return null;
    }

    public static boolean isAD(FeedItem feedItem) {
        return fromFeed(feedItem) != null;
    }

    /**
     * Whether the item itself (a video or an ad item) is an ad.
     */
    public static boolean isAd(Object item) {
        if (item instanceof SSAd) {
            return true;
        }
        return item instanceof Media && ((Media) item).isNativeAd();
    }

    public static boolean isNativeAd(FeedItem feedItem) {
        return media(feedItem) != null && media(feedItem).isNativeAd();
    }

    /**
     * A native ad made to look like an ordinary video of an ordinary account.
     */
    public static boolean isFakeNativeAd(FeedItem feedItem) {
        Media media = media(feedItem);
        return media != null && media.isFakeNativeAd();
    }

    public static boolean isRealNativeAd(FeedItem feedItem) {
        return isNativeAd(feedItem) && !isFakeNativeAd(feedItem);
    }

    public static boolean isFakeAccount(FeedItem feedItem) {
        Media media = media(feedItem);
        return media != null && media.isFakeAccount();
    }

    public static boolean isCustomAd(FeedItem feedItem) {
        return feedItem != null && feedItem.type == TYPE_CUSTOM_AD && feedItem.item instanceof SSAd;
    }

    /**
     * Whether the detail page shows the ad's action button in place of the comment button.
     */
    public static boolean isBottomActionBtn(FeedItem feedItem) {
        return isRealNativeAd(feedItem) && fromFeed(feedItem) != null;
    }

    public static boolean isDynamicColorStyle(int detailStyle) {
        return detailStyle == DETAIL_STYLE_DYNAMIC_COLOR;
    }

    private static Media media(FeedItem feedItem) {
        if (feedItem == null || feedItem.type != TYPE_MEDIA || !(feedItem.item instanceof Media)) {
            return null;
        }
        return (Media) feedItem.item;
    }
}
