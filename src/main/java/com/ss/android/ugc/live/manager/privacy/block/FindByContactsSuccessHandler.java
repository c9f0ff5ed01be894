/*
 * Consumer of the String result that passes it unchanged to the given block's onPrivacySaved. The
 * block is fixed at construction.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import io.reactivex.functions.Consumer;

/** Hands each value to {@link FindByContactsBlock#onPrivacySaved}. */
final class FindByContactsSuccessHandler implements Consumer<String> {
    private final FindByContactsBlock block;

    FindByContactsSuccessHandler(FindByContactsBlock block) {
        this.block = block;
    }

    @Override
    public void accept(String value) throws Exception {
        block.onPrivacySaved(value);
    }
}
