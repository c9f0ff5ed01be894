/*
 * Hands each AdDislikeEvent to AdTitleBlock.onAdDislikeEvent. This consumer does not check which
 * ad the event is for, so any ad's dislike is passed on.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import io.reactivex.functions.Consumer;

/** AdTitleBlock: an ad was disliked somewhere on the page. */
final class AdDislikeEventObserver implements Consumer<AdDislikeEvent> {
    private final AdTitleBlock block;

    AdDislikeEventObserver(AdTitleBlock block) {
        this.block = block;
    }

    @Override
    public void accept(AdDislikeEvent event) throws Exception {
        block.onAdDislikeEvent(event);
    }
}
