package com.ss.android.ugc.live.account.ui;

import com.ss.android.ugc.core.model.ttapi.TTResponse;

import io.reactivex.functions.Consumer;

/** Hands a successful unbind of the row at {@code position} to {@link AccountActivity#onUnbindSuccess}. */
final class UnbindSuccessConsumer implements Consumer<TTResponse<Object>> {
    private final AccountActivity activity;
    private final int position;

    UnbindSuccessConsumer(AccountActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void accept(TTResponse<Object> response) throws Exception {
        activity.onUnbindSuccess(position, response);
    }
}
