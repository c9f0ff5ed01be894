package com.ss.android.ugc.live.setting.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** Whether minor mode may be used without a logged-in account (1 = allowed). */
@Keep
public class MinorUnloginControlConfig {
  @SerializedName("minor_unlogin_control")
  public int minorUnloginControl;

  public int getMinorUnloginControl() {
    return minorUnloginControl;
  }
}
