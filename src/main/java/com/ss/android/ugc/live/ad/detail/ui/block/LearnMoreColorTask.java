package com.ss.android.ugc.live.ad.detail.ui.block;

/** AdConvertCardBlock: tints the card once its views are laid out. */
final class LearnMoreColorTask implements Runnable {
    private final AdConvertCardBlock block;

    LearnMoreColorTask(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public void run() {
        block.applyLearnMoreColor();
    }
}
