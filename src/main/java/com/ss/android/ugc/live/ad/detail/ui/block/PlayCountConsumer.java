/*
 * Calls AdConvertCardBlock.incrementPlayCount with each emitted Long, one call per emission.
 * Duplicate values are not filtered here.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdConvertCardBlock: counts a finished play of the item. */
final class PlayCountConsumer implements Consumer<Long> {
    private final AdConvertCardBlock block;

    PlayCountConsumer(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Long value) throws Exception {
        block.incrementPlayCount(value);
    }
}
