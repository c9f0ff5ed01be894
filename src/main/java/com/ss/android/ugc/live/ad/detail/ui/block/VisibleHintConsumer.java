/*
 * Forwards each visibility Boolean to the bottom description block unchanged, false as well as
 * true, so the block sees every change and not only becoming visible.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdBottomVideoDescBlock: the page became visible. */
final class VisibleHintConsumer implements Consumer<Boolean> {
    private final AdBottomVideoDescBlock block;

    VisibleHintConsumer(AdBottomVideoDescBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Boolean visible) throws Exception {
        block.onVisibleHintChanged(visible);
    }
}
