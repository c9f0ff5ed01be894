/*
 * Error consumer that hands each Throwable unchanged to the given block's onError. Any exception
 * that method throws leaves accept as well.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import io.reactivex.functions.Consumer;

/** Hands each value to {@link FollowerCommentBlock#onError}. */
final class FollowerCommentErrorHandler implements Consumer<Throwable> {
    private final FollowerCommentBlock block;

    FollowerCommentErrorHandler(FollowerCommentBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Throwable value) throws Exception {
        block.onError(value);
    }
}
