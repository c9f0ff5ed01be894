package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs an error of a profile block's user stream; the block keeps what it shows. */
final class ErrorLogger implements Consumer<Throwable> {
    static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    @Override
    public void accept(Throwable throwable) {
        Log.w("UserProfile", throwable);
    }
}
