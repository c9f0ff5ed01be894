// Stand-in for the ad download library (com.ss.android.downloadlib), which no registry serves. Downloads are
// real (the downloader engine fetches them); dialogs are plain ones.
package com.ss.android.downloadlib.utils;

import com.ss.android.downloadlib.addownload.DownloadGlobals;

import org.json.JSONObject;

/** Install guide settings from the host's download settings; empty or 0 when unset. */
public class InstallGuideHelper {
  private static JSONObject guide() {
    JSONObject guide = DownloadGlobals.getDownloadSettings().optJSONObject("install_guide");
    return guide == null ? new JSONObject() : guide;
  }

  /** How long, in ms, the guide stays up. */
  public static long getInstallGuideShowTime(int downloadInfoId) {
    return guide().optLong("show_time", 0);
  }

  public static String getInstallGuideLottieUrlXiaomi(int downloadInfoId) {
    return guide().optString("lottie_url_xiaomi", "");
  }

  public static String getInstallGuideLottieUrlOppo(int downloadInfoId) {
    return guide().optString("lottie_url_oppo", "");
  }

  public static String getInstallGuideLottieUrlVivo(int downloadInfoId) {
    return guide().optString("lottie_url_vivo", "");
  }

  public static String getInstallGuideLottieUrlHuawei(int downloadInfoId) {
    return guide().optString("lottie_url_huawei", "");
  }
}
