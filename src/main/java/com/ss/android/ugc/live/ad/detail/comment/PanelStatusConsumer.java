/*
 * Relays each opened or closed value of the comment input panel to onPanelStatusChanged, on the
 * one CommentAdConvertBottomBlock it was built for.
 */
package com.ss.android.ugc.live.ad.detail.comment;

import io.reactivex.functions.Consumer;

/** CommentAdConvertBottomBlock: the comment input panel opened or closed. */
final class PanelStatusConsumer implements Consumer<Boolean> {
    private final CommentAdConvertBottomBlock block;

    PanelStatusConsumer(CommentAdConvertBottomBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Boolean open) throws Exception {
        block.onPanelStatusChanged(open);
    }
}
