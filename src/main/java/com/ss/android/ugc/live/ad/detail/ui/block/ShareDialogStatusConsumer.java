/*
 * Sends each share sheet status Boolean to the same convert card handler the report dialog
 * consumer uses, so both dialogs feed one status path.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdConvertCardBlock: whether the share sheet is showing. */
final class ShareDialogStatusConsumer implements Consumer<Boolean> {
    private final AdConvertCardBlock block;

    ShareDialogStatusConsumer(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Boolean showing) throws Exception {
        block.onDialogStatusChanged(showing);
    }
}
