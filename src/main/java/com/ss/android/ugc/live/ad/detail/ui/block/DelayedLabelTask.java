package com.ss.android.ugc.live.ad.detail.ui.block;

import android.text.SpannableString;

/** AdBottomVideoDescBlock: shows the description with its ad label after the delay. */
final class DelayedLabelTask implements Runnable {
    private final AdBottomVideoDescBlock block;
    private final SpannableString text;

    DelayedLabelTask(AdBottomVideoDescBlock block, SpannableString text) {
        this.block = block;
        this.text = text;
    }

    @Override
    public void run() {
        block.setDescText(text);
    }
}
