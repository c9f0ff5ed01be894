package com.android.ttcjpaysdk.web;

import android.view.View;

public class H5Activity$17
  implements View.OnClickListener
{
  final H5Activity activity;
  final boolean shouldGoBack;
  
  H5Activity$17(H5Activity paramH5Activity, boolean paramBoolean)
  {
    this.activity = paramH5Activity;
    this.shouldGoBack = paramBoolean;
  }
  
  final void onBlockConfirmClick(View paramView)
  {
    if (this.activity.mCustomWebView != null) {
      this.activity.mCustomWebView.sendNotification("", "click.blockconfirm");
    }
    if (this.activity.mBackBlockDialog != null) {
      this.activity.mBackBlockDialog.dismiss();
    }
    if (this.shouldGoBack) {
      if ((this.activity.mCustomWebView != null) && (this.activity.mCustomWebView.canGoBack()) && (!this.activity.isDisableH5History)) {
        this.activity.mCustomWebView.goBack();
      } else {
        this.activity.finish();
      }
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    ViewClickTrackerC.trackClick(this, paramView);
  }
}
