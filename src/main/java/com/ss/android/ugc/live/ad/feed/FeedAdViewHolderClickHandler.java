package com.ss.android.ugc.live.ad.feed;

import android.view.View;

/** A tap on a feed ad's card opens the ad. */
final class FeedAdViewHolderClickHandler {
    private FeedAdViewHolderClickHandler() {
    }

    static void onClick(FeedAdViewHolder holder, View view) {
        holder.onAdClick(view);
    }
}
