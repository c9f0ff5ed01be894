package com.ss.android.ugc.live.feed.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.viewholder.IViewHolderFactory;
import com.ss.android.ugc.live.dislike.service.DislikeService;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.main.tab.config.TabConfig;
import com.ss.android.ugc.livelite.R;

import javax.inject.Inject;

import io.reactivex.subjects.PublishSubject;

/**
 * Makes the follow feed's video card for a video entry (feed type 3). The adapter's payload may
 * start with the feed's key.
 */
public class FollowVideoViewHolderFactory implements IViewHolderFactory {
    /**
     * The feed entry type of a video (FeedItem.type), the view type the feed adapter maps here.
     */
    public static final int TYPE_VIDEO = 3;

    private final DislikeService dislikeService;
    private final FeedCacheHelper feedCacheHelper;
    private final TabConfig tabConfig;
    private final PublishSubject<FeedItem> itemClickSubject = PublishSubject.create();

    @Inject
    public FollowVideoViewHolderFactory(DislikeService dislikeService, FeedCacheHelper feedCacheHelper, TabConfig tabConfig) {
        this.dislikeService = dislikeService;
        this.feedCacheHelper = feedCacheHelper;
        this.tabConfig = tabConfig;
    }

    @Override
    public BaseViewHolder create(ViewGroup parent, Object... params) {
        FeedDataKey feedDataKey = params != null && params.length > 0 && params[0] instanceof FeedDataKey
                ? (FeedDataKey) params[0] : null;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_follow_video_item, parent, false);
        return new FollowVideoViewHolder(view, dislikeService, feedCacheHelper, feedDataKey, itemClickSubject, tabConfig);
    }
}
