package com.ss.android.ugc.live.manager;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs an error of the settings screen's user stream; the screen stays as it is. */
final class ErrorHandler implements Consumer<Throwable> {
    static final ErrorHandler INSTANCE = new ErrorHandler();

    private ErrorHandler() {
    }

    @Override
    public void accept(Throwable throwable) {
        Log.w("SettingActivity", throwable);
    }
}
