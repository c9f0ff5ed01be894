package com.alibaba.sdk.android.push.impl;

import com.taobao.agoo.ICallback;

/**
 * Turning push on, after the Agoo channel was asked to bind: on success the switch is recorded
 * (CloudPushServiceHelper.PushOnRecordedCallback rolls the bind back if that fails); on failure
 * the caller hears the error.
 */
class TurnOnBindCallback extends ICallback {
    final CloudPushServiceHelper.TurnOnPushCallback outer;

    TurnOnBindCallback(CloudPushServiceHelper.TurnOnPushCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess() {
        outer.helper.setPushOn(true, new CloudPushServiceHelper.PushOnRecordedCallback(this));
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        if (outer.callback != null) {
            outer.callback.onFailed(errorCode, errorMessage);
        }
    }
}
