package com.alibaba.sdk.android.push.impl;

import com.alibaba.sdk.android.push.CommonCallback;

class CloudPushServiceHelper$2 implements CommonCallback {
  final CloudPushServiceHelper helper;
  
  final CommonCallback callback;
  
  CloudPushServiceHelper$2(CloudPushServiceHelper helper, CommonCallback callback) {
    this.helper = helper;
    this.callback = callback;
  }
  
  @Override
  public void onFailed(String errorCode, String errorMessage) {
    this.callback.onFailed(errorCode, errorMessage);
  }
  
  @Override
  public void onSuccess(String response) {
    // On success, CloudPushServiceHelper.b receives an empty string before success is forwarded to the caller.
    CloudPushServiceHelper.b("");
    this.callback.onSuccess(response);
  }
}
