/*
 * Gson-mapped report switch and interval; interval defaults to 600 when the JSON lacks it.
 */
package com.ss.android.ugc.live.setting.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class MemoryReportConfig {
  @SerializedName("switch")
  public int reportSwitch;
  @SerializedName("interval")
  public int interval = 600;
}
