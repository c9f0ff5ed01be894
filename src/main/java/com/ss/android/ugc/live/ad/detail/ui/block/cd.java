package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdConvertCardBlock: the ad started playing. */
final class cd implements Consumer<Long> {
    private final AdConvertCardBlock block;

    cd(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Long value) throws Exception {
        block.onPlaySuccess(value);
    }
}
