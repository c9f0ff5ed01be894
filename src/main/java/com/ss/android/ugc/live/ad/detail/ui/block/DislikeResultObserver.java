/*
 * A LiveData Observer that passes each DislikeEvent to AdTitleBlock.onDislikeDone. As with any
 * LiveData observer, onChanged runs on the main thread.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.arch.lifecycle.Observer;
import com.ss.android.ugc.core.commerce.DislikeEvent;

/** AdTitleBlock: a dislike went through. */
final class DislikeResultObserver implements Observer<DislikeEvent> {
    private final AdTitleBlock block;

    DislikeResultObserver(AdTitleBlock block) {
        this.block = block;
    }

    @Override
    public void onChanged(DislikeEvent event) {
        block.onDislikeDone(event);
    }
}
