package com.alibaba.sdk.android.push.impl;

import com.alibaba.sdk.android.push.CommonCallback;

import com.taobao.agoo.ICallback;

/**
 * The bind or unbind that undoes a push switch whose recording failed: whatever its outcome, the
 * caller hears the original error.
 */
class SwitchUndoneCallback extends ICallback {
    final CommonCallback callback;
    final String errorCode;
    final String errorMessage;

    SwitchUndoneCallback(CommonCallback callback, String errorCode, String errorMessage) {
        this.callback = callback;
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
        if (callback != null) {
            callback.onFailed(errorCode, errorMessage);
        }
    }
}
