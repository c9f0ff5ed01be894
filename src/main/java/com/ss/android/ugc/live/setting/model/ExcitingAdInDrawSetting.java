package com.ss.android.ugc.live.setting.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** Whether exciting ads show in the draw feed (show != 0), how many a day and how long a video. */
@Keep
public class ExcitingAdInDrawSetting {
  @SerializedName("show")
  public int show;
  @SerializedName("max_collect_daily")
  public int maxCollectDaily;
  @SerializedName("video_length")
  public int videoLength;

  public int getShow() { return show; }
  public int getMaxCollectDaily() { return maxCollectDaily; }
  public int getVideoLength() { return videoLength; }
}
