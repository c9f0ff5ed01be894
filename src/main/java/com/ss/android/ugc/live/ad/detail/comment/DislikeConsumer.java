/*
 * Bridges an RxJava stream of AdDislikeEvent to CommentAdConvertBottomBlock.onDislikeEvent,
 * calling it once per event for the block passed to the constructor.
 */
package com.ss.android.ugc.live.ad.detail.comment;

import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import io.reactivex.functions.Consumer;

/** CommentAdConvertBottomBlock: an ad was disliked. */
final class DislikeConsumer implements Consumer<AdDislikeEvent> {
    private final CommentAdConvertBottomBlock block;

    DislikeConsumer(CommentAdConvertBottomBlock block) {
        this.block = block;
    }

    @Override
    public void accept(AdDislikeEvent event) throws Exception {
        block.onDislikeEvent(event);
    }
}
