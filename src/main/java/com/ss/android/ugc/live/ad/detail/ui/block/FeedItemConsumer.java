/*
 * Calls AdBottomVideoDescBlock.initView for every FeedItem emitted. If the same item is emitted
 * again, initView runs again, since nothing here drops repeats.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.model.feed.FeedItem;
import io.reactivex.functions.Consumer;

/** AdBottomVideoDescBlock: shows the description of each feed item. */
final class FeedItemConsumer implements Consumer<FeedItem> {
    private final AdBottomVideoDescBlock block;

    FeedItemConsumer(AdBottomVideoDescBlock block) {
        this.block = block;
    }

    @Override
    public void accept(FeedItem item) throws Exception {
        block.initView(item);
    }
}
