package com.android.ttcjpaysdk.web;

import android.view.View;

public class H5Activity$13
  implements View.OnClickListener
{
  final H5Activity activity;
  
  H5Activity$13(H5Activity paramH5Activity)
  {
    this.activity = paramH5Activity;
  }
  
  final void onBackClick(View paramView)
  {
    this.activity.onBackPressed();
  }
  
  @Override
  public void onClick(View paramView)
  {
    ViewClickTracker.trackClick(this, paramView);
  }
}
