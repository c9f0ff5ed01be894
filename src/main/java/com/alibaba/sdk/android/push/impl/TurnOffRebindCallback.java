package com.alibaba.sdk.android.push.impl;

import com.taobao.agoo.ICallback;

/**
 * The rebind that undoes a turn-off whose recording failed: whatever its outcome, the caller hears
 * the original error.
 */
class TurnOffRebindCallback extends ICallback {
    final CloudPushServiceHelper.PushOffRecordedCallback outer;
    final String errorCode;
    final String errorMessage;

    TurnOffRebindCallback(CloudPushServiceHelper.PushOffRecordedCallback outer, String errorCode, String errorMessage) {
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
