package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdConvertCardBlock: whether the share sheet is showing. */
final class bm implements Consumer<Boolean> {
    private final AdConvertCardBlock block;

    bm(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Boolean showing) throws Exception {
        block.onDialogStatusChanged(showing);
    }
}
