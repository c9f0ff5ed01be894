/*
 * Passes each Long of the hide request stream straight to CommentAdConvertBottomBlock.onHideEvent
 * and does no filtering of its own.
 */
package com.ss.android.ugc.live.ad.detail.comment;

import io.reactivex.functions.Consumer;

/** CommentAdConvertBottomBlock: hides the bar. */
final class HideAdConsumer implements Consumer<Long> {
    private final CommentAdConvertBottomBlock block;

    HideAdConsumer(CommentAdConvertBottomBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Long event) throws Exception {
        block.onHideEvent(event);
    }
}
