/*
 * Forwards each play start value to AdConvertCardBlock.onPlaySuccess without checking which item
 * it belongs to. PlaySuccessItemFilter offers that check.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdConvertCardBlock: the ad started playing. */
final class PlaySuccessConsumer implements Consumer<Long> {
    private final AdConvertCardBlock block;

    PlaySuccessConsumer(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Long value) throws Exception {
        block.onPlaySuccess(value);
    }
}
