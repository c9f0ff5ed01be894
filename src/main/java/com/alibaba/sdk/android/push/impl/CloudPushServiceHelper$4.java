package com.alibaba.sdk.android.push.impl;

import com.alibaba.sdk.android.push.CommonCallback;
import com.taobao.agoo.TaobaoRegister;

class CloudPushServiceHelper$4 implements CommonCallback {
  final CloudPushServiceHelper helper;
  
  final CommonCallback callback;
  
  CloudPushServiceHelper$4(CloudPushServiceHelper helper, CommonCallback callback) {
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
    // The response must be non-null. "off" short-circuits: no unbind is done, and the caller gets
    // success with "off". Any other response leads to unbindAgoo, with c handling the result.
    if (response.equals("off")) {
      CloudPushServiceHelper.b_3.d("already off. return");
      if (this.callback != null) {
        this.callback.onSuccess(response);
        return;
      } 
    } else {
      TaobaoRegister.unbindAgoo(this.helper.a_4, new c(this));
    } 
  }
}
