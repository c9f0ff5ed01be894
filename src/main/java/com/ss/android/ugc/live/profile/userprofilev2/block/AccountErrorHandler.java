package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs an error of a profile block's user stream; the block keeps what it shows. */
final class AccountErrorHandler implements Consumer<Throwable> {
    static final AccountErrorHandler INSTANCE = new AccountErrorHandler();

    private AccountErrorHandler() {
    }

    @Override
    public void accept(Throwable throwable) {
        Log.w("UserProfile", throwable);
    }
}
