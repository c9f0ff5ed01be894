/*
 * Adapts an RxJava Consumer of Integer onto one toolbar block, passing each scroll value unchanged
 * to updateHeaderAlpha.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;

/** Hands each value to {@link MyProfileToolBarBlock#updateHeaderAlpha}. */
final class ScrollYConsumer implements Consumer<Integer> {
    private final MyProfileToolBarBlock block;

    ScrollYConsumer(MyProfileToolBarBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Integer value) throws Exception {
        block.updateHeaderAlpha(value);
    }
}
