/*
 * Receives a Disposable and passes it unchanged to the given block's registerDisposable. The block
 * is fixed at construction, and exceptions thrown there propagate.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

/** Hands each value to {@link FindByContactsBlock#registerDisposable}. */
final class FindByContactsStarter implements Consumer<Disposable> {
    private final FindByContactsBlock block;

    FindByContactsStarter(FindByContactsBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Disposable value) throws Exception {
        block.registerDisposable(value);
    }
}
