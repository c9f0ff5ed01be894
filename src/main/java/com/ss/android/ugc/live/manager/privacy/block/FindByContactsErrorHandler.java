/*
 * Error consumer that passes each Throwable unchanged to the given block's onError. Anything that
 * method throws leaves accept too.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import io.reactivex.functions.Consumer;

/** Hands each value to {@link FindByContactsBlock#onError}. */
final class FindByContactsErrorHandler implements Consumer<Throwable> {
    private final FindByContactsBlock block;

    FindByContactsErrorHandler(FindByContactsBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Throwable value) throws Exception {
        block.onError(value);
    }
}
