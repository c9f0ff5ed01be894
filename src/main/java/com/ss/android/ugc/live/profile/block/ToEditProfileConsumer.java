/*
 * Adapts an RxJava Consumer of any Object onto one edit block; the emitted value is forwarded
 * untouched, whatever its type.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;

/** Hands each value to {@link MyProfileEditBlock#onEditProfileEvent}. */
final class ToEditProfileConsumer implements Consumer<Object> {
    private final MyProfileEditBlock block;

    ToEditProfileConsumer(MyProfileEditBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Object value) throws Exception {
        // The value is not read or cast here.
        block.onEditProfileEvent(value);
    }
}
