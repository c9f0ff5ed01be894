/*
 * Lets an RxJava error callback pass each Throwable to handleError on the one activity given at
 * construction.
 */
package com.ss.android.ugc.live.account.ui;

import io.reactivex.functions.Consumer;

/** Hands each value to {@link AccountActivity#handleError}. */
final class UnbindErrorConsumer implements Consumer<Throwable> {
    private final AccountActivity block;

    UnbindErrorConsumer(AccountActivity block) {
        // The activity must be non-null, or accept throws.
        this.block = block;
    }

    @Override
    public void accept(Throwable value) throws Exception {
        block.handleError(value);
    }
}
