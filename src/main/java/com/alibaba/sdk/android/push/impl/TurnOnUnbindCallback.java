package com.alibaba.sdk.android.push.impl;

import com.taobao.agoo.ICallback;

/**
 * The unbind that undoes a turn-on whose recording failed: whatever its outcome, the caller hears
 * the original error.
 */
class TurnOnUnbindCallback extends ICallback {
    final CloudPushServiceHelper.PushOnRecordedCallback outer;
    final String errorCode;
    final String errorMessage;

    TurnOnUnbindCallback(CloudPushServiceHelper.PushOnRecordedCallback outer, String errorCode, String errorMessage) {
        this.outer = outer;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void onSuccess() {
        report();
    }

    @Override
    public void onFailure(String code, String message) {
        report();
    }

    private void report() {
        if (outer.parentCallback.outer.callback != null) {
            outer.parentCallback.outer.callback.onFailed(errorCode, errorMessage);
        }
    }
}
