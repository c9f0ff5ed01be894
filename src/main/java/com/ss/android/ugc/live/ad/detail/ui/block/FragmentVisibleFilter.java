package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Predicate;

/** AdConvertCardBlock: lets timer ticks through while the fragment is visible. */
final class FragmentVisibleFilter implements Predicate<Long> {
    private final AdConvertCardBlock block;

    FragmentVisibleFilter(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public boolean test(Long itemId) throws Exception {
        return block.isFragmentVisible(itemId);
    }
}
