package com.alibaba.sdk.android.push.impl;

import com.taobao.agoo.ICallback;

/**
 * Turning push on, after the Agoo channel was asked to bind: on success the switch is recorded
 * (CloudPushServiceHelper.PushOnRecordedCallback rolls the bind back if that fails); on failure the caller hears
 * the error.
 */
class e extends ICallback {
    final CloudPushServiceHelper.TurnOnPushCallback a_4;

    e(CloudPushServiceHelper.TurnOnPushCallback outer) {
        this.a_4 = outer;
    }

    @Override
    public void onSuccess() {
        a_4.helper.setPushOn(true, new CloudPushServiceHelper.PushOnRecordedCallback(this));
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        if (a_4.callback != null) {
            a_4.callback.onFailed(errorCode, errorMessage);
        }
    }
}
