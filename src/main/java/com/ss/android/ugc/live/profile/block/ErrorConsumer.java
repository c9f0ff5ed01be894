package com.ss.android.ugc.live.profile.block;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs an error of the profile block's user stream; the block stays as it is. */
final class ErrorConsumer implements Consumer<Throwable> {
    static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
        Log.w("UserProfile", throwable);
    }
}
