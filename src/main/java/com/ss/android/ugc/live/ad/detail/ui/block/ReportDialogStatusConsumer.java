/*
 * Passes each Boolean from the report dialog's status stream straight to the convert card block,
 * whose handler also receives the share sheet's changes.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdConvertCardBlock: whether the report dialog is showing. */
final class ReportDialogStatusConsumer implements Consumer<Boolean> {
    private final AdConvertCardBlock block;

    ReportDialogStatusConsumer(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Boolean showing) throws Exception {
        block.onDialogStatusChanged(showing);
    }
}
