package com.alibaba.sdk.android.push.impl;

import com.alibaba.sdk.android.push.CommonCallback;
import com.taobao.agoo.TaobaoRegister;

class CloudPushServiceHelper$4$1$1 implements CommonCallback {
  final c parentCallback;
  
  CloudPushServiceHelper$4$1$1(c parentCallback) {
    this.parentCallback = parentCallback;
  }
  
  @Override
  public void onFailed(String errorCode, String errorMessage) {
    // If this step fails, bindAgoo is called, and d carries the original error code and message.
    TaobaoRegister.bindAgoo(this.parentCallback.a_4.helper.a_4, new d(this, errorCode, errorMessage));
  }
  
  @Override
  public void onSuccess(String response) {
    // Success is forwarded only when the outermost caller supplied a callback.
    if (this.parentCallback.a_4.callback != null)
      this.parentCallback.a_4.callback.onSuccess(response); 
  }
}
