/*
 * Holds the feed's injected services and, on each create call, inflates the ad card layout and
 * builds a FeedAdViewHolder. The holder gets the view, the optional feed key and those services.
 * The commerce download service is not a direct holder argument; it is passed as a lambda that
 * assigns it to the holder's commerceDownloadService field.
 */
package com.ss.android.ugc.live.ad.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.depend.FeedDataLoadMonitor;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.download.ICommerceDownloadService;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.viewholder.IViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.dislike.service.DislikeService;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.monitor.ApiMonitor;
import com.ss.android.ugc.live.main.tab.config.TabConfig;
import com.ss.android.ugc.livelite.R;

import javax.inject.Inject;

/**
 * Makes the feed's ad card for an entry that is an ad straight from the server (feed type 5).
 * The adapter's payload may start with the feed's key; the card's subjects are optional and left
 * out.
 */
public class FeedAdViewHolderFactory implements IViewHolderFactory {
    /**
     * The feed entry type of an ad (FeedItem.type), the view type the feed adapter maps here.
     */
    public static final int TYPE_AD = 5;

    /**
     * These are held only to pass to each new holder; the factory itself calls none of them.
     */
    private final FeedCacheHelper feedCacheHelper;
    private final DislikeService dislikeService;
    private final TabConfig tabConfig;
    private final ApiMonitor apiMonitor;
    private final DetailNavigator detailNavigator;
    private final ILaunchMonitor launchMonitor;
    private final IPreloadService preloadService;
    private final FeedDataLoadMonitor feedDataLoadMonitor;
    private final ICommerceDownloadService commerceDownloadService;

    @Inject
    public FeedAdViewHolderFactory(FeedCacheHelper feedCacheHelper, DislikeService dislikeService, TabConfig tabConfig,
                                   ApiMonitor apiMonitor, DetailNavigator detailNavigator, ILaunchMonitor launchMonitor,
                                   IPreloadService preloadService, FeedDataLoadMonitor feedDataLoadMonitor,
                                   ICommerceDownloadService commerceDownloadService) {
        this.feedCacheHelper = feedCacheHelper;
        this.dislikeService = dislikeService;
        this.tabConfig = tabConfig;
        this.apiMonitor = apiMonitor;
        this.detailNavigator = detailNavigator;
        this.launchMonitor = launchMonitor;
        this.preloadService = preloadService;
        this.feedDataLoadMonitor = feedDataLoadMonitor;
        this.commerceDownloadService = commerceDownloadService;
    }

    @Override
    public BaseViewHolder create(ViewGroup parent, Object... params) {
        // Only a FeedDataKey in the first slot is used. Null params, an empty array or any other
        // first value give a null key, and later params are ignored.
        FeedDataKey feedDataKey = params != null && params.length > 0 && params[0] instanceof FeedDataKey
                ? (FeedDataKey) params[0] : null;
        // attachToRoot is false: the view is returned unattached, and parent only supplies its
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_ad_item, parent, false);
        // The four nulls fill the holder's optional slots. Each holder gets its own lambda that
        // writes the shared download service into its field.
        return new FeedAdViewHolder(view, feedDataKey, null, null, null, null, feedCacheHelper, dislikeService, tabConfig,
                apiMonitor, detailNavigator, launchMonitor, preloadService,
                holder -> holder.commerceDownloadService = commerceDownloadService, feedDataLoadMonitor);
    }
}
