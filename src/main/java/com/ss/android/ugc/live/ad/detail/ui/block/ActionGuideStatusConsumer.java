/*
 * Feeds the ad guide's showing state into AdConvertCardBlock.onDialogStatusChanged, the same
 * method that CommentDialogStatusConsumer uses for the comment dialog.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdConvertCardBlock: whether the ad guide is showing. */
final class ActionGuideStatusConsumer implements Consumer<Boolean> {
    private final AdConvertCardBlock block;

    ActionGuideStatusConsumer(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Boolean showing) throws Exception {
        block.onDialogStatusChanged(showing);
    }
}
