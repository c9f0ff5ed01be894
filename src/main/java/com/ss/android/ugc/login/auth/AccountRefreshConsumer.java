package com.ss.android.ugc.login.auth;

import android.util.Pair;

import io.reactivex.functions.Consumer;

/**
 * Hands the account refresh after a platform sign-in to the authorizing screen.
 */
final class AccountRefreshConsumer implements Consumer<Pair<Boolean, Integer>> {
    private final AuthorizeActivity activity;

    AccountRefreshConsumer(AuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Pair<Boolean, Integer> pair) throws Exception {
        this.activity.onAccountRefreshPair(pair);
    }
}
