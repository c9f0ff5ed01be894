/*
 * A click listener for the description view that passes the tapped View on to
 * AdBottomVideoDescBlock.onDescClick.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;

/** AdBottomVideoDescBlock: a tap on the description. */
final class DescClickListener implements View.OnClickListener {
    private final AdBottomVideoDescBlock block;

    DescClickListener(AdBottomVideoDescBlock block) {
        this.block = block;
    }

    @Override
    public void onClick(View view) {
        block.onDescClick(view);
    }
}
