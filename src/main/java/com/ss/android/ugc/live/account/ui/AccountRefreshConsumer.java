/*
 * Adapts onAccountRefreshed to an RxJava Consumer, so a subscription can pass each refresh result
 * to the one activity given here.
 */
package com.ss.android.ugc.live.account.ui;

import io.reactivex.functions.Consumer;
import android.util.Pair;

/** Hands each value to {@link AccountActivity#onAccountRefreshed}. */
final class AccountRefreshConsumer implements Consumer<Pair<Boolean, Integer>> {
    private final AccountActivity block;

    AccountRefreshConsumer(AccountActivity block) {
        this.block = block;
    }

    @Override
    public void accept(Pair<Boolean, Integer> value) throws Exception {
        // Anything onAccountRefreshed throws leaves accept unchanged and reaches the RxJava
        // caller.
        block.onAccountRefreshed(value);
    }
}
