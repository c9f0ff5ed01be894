/*
 * A predicate that lets an item id through only when AdConvertCardBlock.matchesCurrentItem accepts
 * it. A false result drops that id from the stream.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Predicate;

/** AdConvertCardBlock: only plays of this block's item. */
final class PlaySuccessItemFilter implements Predicate<Long> {
    private final AdConvertCardBlock block;

    PlaySuccessItemFilter(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public boolean test(Long itemId) throws Exception {
        return block.matchesCurrentItem(itemId);
    }
}
