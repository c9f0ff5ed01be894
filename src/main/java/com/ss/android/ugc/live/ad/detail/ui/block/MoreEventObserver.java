package com.ss.android.ugc.live.ad.detail.ui.block;

import android.arch.lifecycle.Observer;

/** AdTitleBlock: the top more button was pressed for an item. */
final class MoreEventObserver implements Observer<Long> {
    private final AdTitleBlock block;

    MoreEventObserver(AdTitleBlock block) {
        this.block = block;
    }

    @Override
    public void onChanged(Long itemId) {
        block.onReportItemIdChanged(itemId);
    }
}
