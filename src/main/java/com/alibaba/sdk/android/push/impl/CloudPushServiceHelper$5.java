package com.alibaba.sdk.android.push.impl;

import com.alibaba.sdk.android.push.CommonCallback;
import com.taobao.agoo.TaobaoRegister;

class CloudPushServiceHelper$5 implements CommonCallback {
  final CloudPushServiceHelper helper;
  
  final CommonCallback callback;
  
  CloudPushServiceHelper$5(CloudPushServiceHelper helper, CommonCallback callback) {
    this.helper = helper;
    this.callback = callback;
  }
  
  @Override
  public void onFailed(String errorCode, String errorMessage) {
    if (this.callback != null)
      this.callback.onFailed(errorCode, errorMessage); 
  }
  
  @Override
  public void onSuccess(String response) {
    // The response must be non-null. "on" short-circuits: no bind is done, and the caller gets
    // success with "on". Any other response leads to bindAgoo, with e handling the result.
    if (response.equals("on")) {
      CloudPushServiceHelper.b_3.d("already on, return");
      if (this.callback != null) {
        this.callback.onSuccess(response);
        return;
      } 
    } else {
      TaobaoRegister.bindAgoo(this.helper.a_4, new e(this));
    } 
  }
}
