package com.ss.android.ugc.login.auth;

import io.reactivex.functions.Consumer;

/**
 * Shows a failed sign-in's tip once the timer fires, on whatever screen is on top by then.
 */
final class ErrorToastConsumer implements Consumer<Long> {
    private final int stringRes;

    ErrorToastConsumer(int stringRes) {
        this.stringRes = stringRes;
    }

    @Override
    public void accept(Long tick) throws Exception {
        AuthorizeActivity.showErrorToast(this.stringRes, tick);
    }
}
