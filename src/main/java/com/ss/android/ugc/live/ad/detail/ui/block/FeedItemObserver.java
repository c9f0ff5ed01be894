/*
 * Passes each FeedItem of the page to AdTitleBlock.onFeedItemChanged. There is no dedupe here, so
 * the same item sent twice reaches the block twice.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.model.feed.FeedItem;
import io.reactivex.functions.Consumer;

/** AdTitleBlock: the page's feed item changed. */
final class FeedItemObserver implements Consumer<FeedItem> {
    private final AdTitleBlock block;

    FeedItemObserver(AdTitleBlock block) {
        this.block = block;
    }

    @Override
    public void accept(FeedItem feedItem) throws Exception {
        block.onFeedItemChanged(feedItem);
    }
}
