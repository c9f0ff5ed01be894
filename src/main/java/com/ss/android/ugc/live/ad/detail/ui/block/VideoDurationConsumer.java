/*
 * Hands each emitted playable to the convert card block's updateVideoDuration; the consumer reads
 * nothing from the value itself and keeps no state between emissions.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.model.feed.IPlayable;

import io.reactivex.functions.Consumer;

/** AdConvertCardBlock: keeps the duration of the playing video. */
final class VideoDurationConsumer implements Consumer<IPlayable> {
    private final AdConvertCardBlock block;

    VideoDurationConsumer(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public void accept(IPlayable value) throws Exception {
        block.updateVideoDuration(value);
    }
}
