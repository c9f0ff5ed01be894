package com.ss.android.ugc.live.ad.detail.ui.block;

/** AdConvertCardBlock: pins the card to the bottom once it is attached. */
final class CardAlignBottomTask implements Runnable {
    private final AdConvertCardBlock block;

    CardAlignBottomTask(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public void run() {
        block.alignToBottom();
    }
}
