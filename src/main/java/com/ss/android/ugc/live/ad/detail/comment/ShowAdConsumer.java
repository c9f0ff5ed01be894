/*
 * Passes each Long of the show request stream to CommentAdConvertBottomBlock.onShowEvent and adds
 * no logic of its own.
 */
package com.ss.android.ugc.live.ad.detail.comment;

import io.reactivex.functions.Consumer;

/** CommentAdConvertBottomBlock: shows the bar. */
final class ShowAdConsumer implements Consumer<Long> {
    private final CommentAdConvertBottomBlock block;

    ShowAdConsumer(CommentAdConvertBottomBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Long event) throws Exception {
        block.onShowEvent(event);
    }
}
