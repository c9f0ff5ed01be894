package com.alibaba.sdk.android.push.impl;

import com.taobao.agoo.ICallback;

/**
 * Turning push off, after the Agoo channel was asked to unbind: on success the switch is recorded
 * (CloudPushServiceHelper.PushOffRecordedCallback rolls the unbind back if that fails); on
 * failure the caller hears the error.
 */
class TurnOffUnbindCallback extends ICallback {
    final CloudPushServiceHelper.TurnOffPushCallback outer;

    TurnOffUnbindCallback(CloudPushServiceHelper.TurnOffPushCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess() {
        outer.helper.setPushOn(false, new CloudPushServiceHelper.PushOffRecordedCallback(this));
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        if (outer.callback != null) {
            outer.callback.onFailed(errorCode, errorMessage);
        }
    }
}
