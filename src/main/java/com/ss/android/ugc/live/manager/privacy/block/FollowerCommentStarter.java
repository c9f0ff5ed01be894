/*
 * Takes a Disposable and passes it unchanged to the given block's registerDisposable. The block is
 * set once, in the constructor, and never replaced.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

/** Hands each value to {@link FollowerCommentBlock#registerDisposable}. */
final class FollowerCommentStarter implements Consumer<Disposable> {
    private final FollowerCommentBlock block;

    FollowerCommentStarter(FollowerCommentBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Disposable value) throws Exception {
        block.registerDisposable(value);
    }
}
