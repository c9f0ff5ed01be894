package com.ss.android.ugc.live.ad.detail.ui.block;

/** AdConvertCardBlock: pins the card to the bottom once it is attached. */
final class bh implements Runnable {
    private final AdConvertCardBlock block;

    bh(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public void run() {
        block.alignToBottom();
    }
}
