package com.ss.android.ugc.live.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.live.detail.vm.model.NoPagingRepository;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Opens the video detail page on an item of a feed. The page finds the item again through the
 * feed's key: a feed whose repository is registered with {@link FeedCacheHelper} serves it from
 * there; an item of a key without repository (a single video, a search result list), or whose
 * repository is only a page's handed-over list that ends with that page, is stored in the helper
 * first, unless a list is stored under the key already.
 */
public class DetailNavigator {
    public static final String EXTRA_ENTER_FROM = "enter_from";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_V1_SOURCE = "v1_source";
    public static final String EXTRA_FEED_DATA_KEY = "extra_key_detail_type";
    public static final String EXTRA_ID = "extra_key_id";
    public static final String EXTRA_MIX_ID = "extra_mix_id";
    public static final String EXTRA_ZOOM_INFO = "extra_live_detail_zoom_info";
    public static final String EXTRA_GO_DETAIL_FROM_LAUNCH = "go_detail_from_launch";
    public static final String EXTRA_CATEGORY_ID = "category_id";
    public static final String EXTRA_CATEGORY_CONTENT = "category_content";

    @Inject
    public DetailNavigator() {
    }

    public static Builder with(Context context, FeedDataKey feedDataKey, Item item, String enterFrom) {
        Builder builder = new Builder(context, feedDataKey, enterFrom);
        if (item != null) {
            builder.id = item.getId();
            builder.mixId = item.getMixId();
            FeedCacheHelper helper = FeedCacheHelper.inst();
            if (feedDataKey != null && needsStore(helper, feedDataKey, item.getMixId())) {
                helper.storeItem(feedDataKey, wrap(item));
            }
        }
        return builder;
    }

    /**
     * Opens the detail page on an entry of a feed.
     */
    public static Builder with(Context context, FeedDataKey feedDataKey, FeedItem feedItem, String enterFrom) {
        FeedCacheHelper helper = FeedCacheHelper.inst();
        if (feedDataKey != null && feedItem != null && feedItem.item != null
                && needsStore(helper, feedDataKey, feedItem.item.getMixId())) {
            helper.storeItem(feedDataKey, feedItem);
        }
        return with(context, feedDataKey, feedItem == null ? null : feedItem.item, enterFrom);
    }

    /**
     * Opens the detail page on a list that has no repository: the list is stored under the key so
     * the page can move through all of it, starting at the item.
     */
    public Builder withStore(Context context, List<FeedItem> feedItems, Item item, FeedDataKey feedDataKey, String source, String enterFrom) {
        FeedCacheHelper.inst().storeItems(feedDataKey, feedItems);
        Builder builder = with(context, feedDataKey, item, enterFrom);
        builder.source = source;
        return builder;
    }

    /**
     * Opens the detail page on a feed without naming the item: the page starts at the feed's
     * first one.
     */
    public Builder drawOnly(Context context, FeedDataKey feedDataKey, String enterFrom) {
        return new Builder(context, feedDataKey, enterFrom);
    }

    private static boolean needsStore(FeedCacheHelper helper, FeedDataKey feedDataKey, String mixId) {
        return helper.getFeedItem(feedDataKey, mixId) == null
                || helper.getFeedRepository(feedDataKey) instanceof NoPagingRepository
                && helper.getStoredItems(feedDataKey).isEmpty();
    }

    private static FeedItem wrap(Item item) {
        FeedItem feedItem = new FeedItem();
        feedItem.item = item;
        feedItem.type = 3;
        return feedItem;
    }

    public static class Builder {
        private final Context context;
        private final FeedDataKey feedDataKey;
        private final String enterFrom;
        long id;
        String mixId;
        String source;
        private String v1Source;
        private View zoomView;
        private boolean goDetailFromLaunch;
        private String categoryId;
        private String categoryContent;

        Builder(Context context, FeedDataKey feedDataKey, String enterFrom) {
            this.context = context;
            this.feedDataKey = feedDataKey;
            this.enterFrom = enterFrom;
        }

        public Builder v1Source(String v1Source) {
            this.v1Source = v1Source;
            return this;
        }

        /**
         * The cover the page zooms out of.
         */
        public Builder zoomView(View zoomView) {
            this.zoomView = zoomView;
            return this;
        }

        public Builder goDetailFromLaunch() {
            this.goDetailFromLaunch = true;
            return this;
        }

        public Builder categoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Builder categoryContent(String categoryContent) {
            this.categoryContent = categoryContent;
            return this;
        }

        public Intent buildIntent() {
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra(EXTRA_ENTER_FROM, enterFrom);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_V1_SOURCE, v1Source);
            intent.putExtra(EXTRA_FEED_DATA_KEY, feedDataKey);
            intent.putExtra(EXTRA_ID, id);
            intent.putExtra(EXTRA_MIX_ID, mixId);
            intent.putExtra(EXTRA_GO_DETAIL_FROM_LAUNCH, goDetailFromLaunch);
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
            intent.putExtra(EXTRA_CATEGORY_CONTENT, categoryContent);
            if (zoomView != null) {
                intent.putExtra(EXTRA_ZOOM_INFO, ZoomAnimationUtils.getZoomInfo(zoomView));
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }

        public void jump() {
            if (context == null || feedDataKey == null) {
                return;
            }
            context.startActivity(buildIntent());
        }
    }
}
