/*
 * Carries the "user_privacy" server setting as Gson fills it by reflection: two show flags and
 * three texts, each tied to its JSON key by @SerializedName and read through a plain getter. @Keep
 * stops the shrinker from stripping or renaming what Gson reads.
 */
package com.ss.android.ugc.live.manager.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Server setting "user_privacy": which download switches the privacy screen shows and the texts
 * they carry.
 */
@Keep
public class PrivacyConfig {
  /**
   * A missing key leaves this false, so the switch stays hidden unless the server sends true.
   */
  @SerializedName("show_disable_others_download_video_btn")
  boolean showDisableOthersDownloadVideoBtn;
  /**
   * Null when the server omits the key.
   */
  @SerializedName("disable_others_download_video_btn_text")
  String disableOthersDownloadVideoBtnText;
  @SerializedName("show_disable_others_download_when_sharing_video_btn")
  boolean showDisableOthersDownloadWhenSharingVideoBtn;
  @SerializedName("disable_others_share_video_btn_text")
  String disableOthersShareVideoBtnText;
  @SerializedName("disable_others_share_video_popup_text")
  String disableOthersShareVideoPopupText;

  public boolean isShowDisableOthersDownloadVideoBtn() {
    return showDisableOthersDownloadVideoBtn;
  }

  public String getDisableOthersDownloadVideoBtnText() {
    return disableOthersDownloadVideoBtnText;
  }

  public boolean isShowDisableOthersDownloadWhenSharingVideoBtn() {
    return showDisableOthersDownloadWhenSharingVideoBtn;
  }

  public String getDisableOthersShareVideoBtnText() {
    return disableOthersShareVideoBtnText;
  }

  public String getDisableOthersShareVideoPopupText() {
    return disableOthersShareVideoPopupText;
  }
}
