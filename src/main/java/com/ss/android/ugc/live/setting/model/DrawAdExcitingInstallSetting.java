package com.ss.android.ugc.live.setting.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** Whether draw ads show the "install to earn" task (sup == 1). */
@Keep
public class DrawAdExcitingInstallSetting {
  @SerializedName("sup")
  public int sup;

  public int getSup() {
    return sup;
  }
}
