package com.ss.android.ugc.live.ad.detail.ui.block;

/** AdBottomVideoDescBlock: sets the bottom margin once the view is laid out. */
final class DescPostTask implements Runnable {
    private final AdBottomVideoDescBlock block;

    DescPostTask(AdBottomVideoDescBlock block) {
        this.block = block;
    }

    @Override
    public void run() {
        block.updateContainerBottomMargin();
    }
}
