package com.ss.android.ugc.live.ad.detail.ui.block;

import android.arch.lifecycle.Observer;

/** AdTitleBlock: the top back button was pressed for an item. */
final class BackEventObserver implements Observer<Long> {
    private final AdTitleBlock block;

    BackEventObserver(AdTitleBlock block) {
        this.block = block;
    }

    @Override
    public void onChanged(Long itemId) {
        block.onDeletedItemId(itemId);
    }
}
