/*
 * Passes each play position, an Integer such as PlayTimeMapper makes from a timer tick, on to
 * AdConvertCardBlock.onPlayProgress.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdConvertCardBlock: hands the play position to onPlayProgress. */
final class PlayProgressConsumer implements Consumer<Integer> {
    private final AdConvertCardBlock block;

    PlayProgressConsumer(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Integer playTime) throws Exception {
        block.onPlayProgress(playTime);
    }
}
