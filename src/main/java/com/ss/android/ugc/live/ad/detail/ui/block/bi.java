package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.model.feed.IPlayable;

import io.reactivex.functions.Consumer;

/** AdConvertCardBlock: keeps the duration of the playing video. */
final class bi implements Consumer<IPlayable> {
    private final AdConvertCardBlock block;

    bi(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public void accept(IPlayable value) throws Exception {
        block.updateVideoDuration(value);
    }
}
