/*
 * An RxJava Predicate for pager slide events: it keeps an item id only when
 * AdConvertCardBlock.matchesCurrentItemOnSlide returns true for it.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Predicate;

/** AdConvertCardBlock: only slides of this block's item. */
final class PagerSlideItemFilter implements Predicate<Long> {
    private final AdConvertCardBlock block;

    PagerSlideItemFilter(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public boolean test(Long itemId) throws Exception {
        return block.matchesCurrentItemOnSlide(itemId);
    }
}
