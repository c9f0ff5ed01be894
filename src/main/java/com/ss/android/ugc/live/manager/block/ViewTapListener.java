package com.ss.android.ugc.live.manager.block;

import android.view.View;

/** Counts taps on the debug info row, see {@link SetDebugInfoBlock#onViewClick}. */
final class ViewTapListener implements View.OnClickListener {
    private final SetDebugInfoBlock block;

    ViewTapListener(SetDebugInfoBlock block) {
        this.block = block;
    }

    @Override
    public void onClick(View v) {
        block.onViewClick(v);
    }
}
