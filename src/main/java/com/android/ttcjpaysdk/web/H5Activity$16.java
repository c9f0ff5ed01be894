package com.android.ttcjpaysdk.web;

import android.view.View;

public class H5Activity$16
  implements View.OnClickListener
{
  final H5Activity activity;
  final boolean shouldGoBack;
  
  H5Activity$16(H5Activity paramH5Activity, boolean paramBoolean)
  {
    this.activity = paramH5Activity;
    this.shouldGoBack = paramBoolean;
  }
  
  final void onBlockCancelClick(View paramView)
  {
    if (this.activity.mCustomWebView != null) {
      this.activity.mCustomWebView.sendNotification("", "click.blockcancel");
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
    ViewClickTrackerB.trackClick(this, paramView);
  }
}
