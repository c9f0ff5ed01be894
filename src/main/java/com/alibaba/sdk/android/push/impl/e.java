package com.alibaba.sdk.android.push.impl;

import com.taobao.agoo.ICallback;

/**
 * Turning push on, after the Agoo channel was asked to bind: on success the switch is recorded
 * (CloudPushServiceHelper$5$1$1 rolls the bind back if that fails); on failure the caller hears
 * the error.
 */
class e extends ICallback {
    final CloudPushServiceHelper$5 a_4;

    e(CloudPushServiceHelper$5 outer) {
        this.a_4 = outer;
    }

    @Override
    public void onSuccess() {
        a_4.helper.setPushOn(true, new CloudPushServiceHelper$5$1$1(this));
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        if (a_4.callback != null) {
            a_4.callback.onFailed(errorCode, errorMessage);
        }
    }
}
