package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs an error of a profile block's user stream; the block keeps what it shows. */
final class LocationErrorHandler implements Consumer<Throwable> {
    static final LocationErrorHandler INSTANCE = new LocationErrorHandler();

    private LocationErrorHandler() {
    }

    @Override
    public void accept(Throwable throwable) {
        Log.w("UserProfile", throwable);
    }
}
