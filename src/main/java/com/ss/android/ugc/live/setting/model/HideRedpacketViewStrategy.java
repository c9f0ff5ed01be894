package com.ss.android.ugc.live.setting.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** How the red packet view is hidden; type 1 selects the alternative strategy. */
@Keep
public class HideRedpacketViewStrategy {
  @SerializedName("type")
  public int type;

  public int getType() {
    return type;
  }
}
