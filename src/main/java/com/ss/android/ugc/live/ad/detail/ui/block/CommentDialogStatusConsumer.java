/*
 * Sends the comment dialog's showing state to AdConvertCardBlock.onDialogStatusChanged. That
 * method also receives the action guide's state, so both share one handler.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdConvertCardBlock: whether the comment dialog is showing. */
final class CommentDialogStatusConsumer implements Consumer<Boolean> {
    private final AdConvertCardBlock block;

    CommentDialogStatusConsumer(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Boolean showing) throws Exception {
        block.onDialogStatusChanged(showing);
    }
}
