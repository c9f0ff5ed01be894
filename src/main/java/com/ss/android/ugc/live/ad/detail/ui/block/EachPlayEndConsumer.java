/*
 * Forwards the Long of each ended play to AdConvertCardBlock.onEachPlayEnd, once per emission, so
 * each repeated play reaches the block.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdConvertCardBlock: a play of the ad ended. */
final class EachPlayEndConsumer implements Consumer<Long> {
    private final AdConvertCardBlock block;

    EachPlayEndConsumer(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Long value) throws Exception {
        block.onEachPlayEnd(value);
    }
}
