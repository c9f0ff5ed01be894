package com.alibaba.sdk.android.push.impl;

import com.alibaba.sdk.android.push.CommonCallback;

class CloudPushServiceHelper$1 implements CommonCallback {
  final CloudPushServiceHelper helper;
  final String account;
  final CommonCallback callback;
  
  CloudPushServiceHelper$1(CloudPushServiceHelper helper, String account, CommonCallback callback) {
    this.helper = helper;
    this.account = account;
    this.callback = callback;
  }
  
  @Override
  public void onFailed(String errorCode, String errorMessage) {
    this.callback.onFailed(errorCode, errorMessage);
  }
  
  @Override
  public void onSuccess(String response) {
    // On success the account is passed to CloudPushServiceHelper.b before the caller is told. On failure the caller is
    // told directly, without that step.
    CloudPushServiceHelper.b(this.account);
    this.callback.onSuccess(response);
  }
}
