package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Function;

/** AdConvertCardBlock: turns a timer tick into the player's current position. */
final class PlayTimeMapper implements Function<Long, Integer> {
    private final AdConvertCardBlock block;

    PlayTimeMapper(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public Integer apply(Long tick) throws Exception {
        return block.currentPlayTime(tick);
    }
}
