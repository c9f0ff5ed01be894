package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Action;

/** AdTitleBlock: the dislike entry of the report sheet. */
final class DislikeAction implements Action {
    private final AdTitleBlock block;

    DislikeAction(AdTitleBlock block) {
        this.block = block;
    }

    @Override
    public void run() throws Exception {
        block.dislikeCurrentAd();
    }
}
