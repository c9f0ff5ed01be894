package com.alibaba.sdk.android.push.impl;

import com.taobao.agoo.ICallback;

/**
 * The rebind that undoes a turn-off whose recording failed: whatever its outcome, the caller hears
 * the original error.
 */
class d extends ICallback {
    final CloudPushServiceHelper.PushOffRecordedCallback a_4;
    final String errorCode;
    final String errorMessage;

    d(CloudPushServiceHelper.PushOffRecordedCallback outer, String errorCode, String errorMessage) {
        this.a_4 = outer;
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
        if (a_4.parentCallback.a_4.callback != null) {
            a_4.parentCallback.a_4.callback.onFailed(errorCode, errorMessage);
        }
    }
}
