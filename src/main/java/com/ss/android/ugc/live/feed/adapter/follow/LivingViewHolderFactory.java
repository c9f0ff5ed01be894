package com.ss.android.ugc.live.feed.adapter.follow;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.viewholder.IViewHolderFactory;

import javax.inject.Inject;

/**
 * Makes the follow feed's living row for its count header (feed type 1002, a FeedCountHeader that
 * FollowFeedRepository puts above the page when followed users are live).
 */
public class LivingViewHolderFactory implements IViewHolderFactory {
    /**
     * The feed entry type of the count header, the view type the feed adapter maps here.
     */
    public static final int TYPE_COUNT_HEADER = 1002;

    @Inject
    public LivingViewHolderFactory() {
    }

    @Override
    public BaseViewHolder create(ViewGroup parent, Object... params) {
        return new LivingViewHolder(LayoutInflater.from(parent.getContext()).inflate(LivingViewHolder.getLayoutResource(), parent, false));
    }
}
