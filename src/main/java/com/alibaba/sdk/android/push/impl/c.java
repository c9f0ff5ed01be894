package com.alibaba.sdk.android.push.impl;

import com.taobao.agoo.ICallback;

/**
 * Turning push off, after the Agoo channel was asked to unbind: on success the switch is recorded
 * (CloudPushServiceHelper.PushOffRecordedCallback rolls the unbind back if that fails); on failure the caller hears
 * the error.
 */
class c extends ICallback {
    final CloudPushServiceHelper.TurnOffPushCallback a_4;

    c(CloudPushServiceHelper.TurnOffPushCallback outer) {
        this.a_4 = outer;
    }

    @Override
    public void onSuccess() {
        a_4.helper.setPushOn(false, new CloudPushServiceHelper.PushOffRecordedCallback(this));
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        if (a_4.callback != null) {
            a_4.callback.onFailed(errorCode, errorMessage);
        }
    }
}
