// Stand-in for the location SDK (com.bytedance.bdlocation), which no registry serves. It is a device: the fix
// is the last one Android's LocationManager knows (which a test can set), or none.
package com.bytedance.bdlocation.client;

import android.content.Context;

import com.bytedance.bdlocation.netwok.NetworkApi;

import java.util.Locale;

/** Process-wide settings of the SDK, read by the clients. */
public class BDLocationConfig {
  private static Context sContext;

  public static void init(Context context) {
    sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public static Context getContext() {
    return sContext;
  }

  public static void setDebug(boolean debug) {
  }

  public static void setChineseChannel(boolean chineseChannel) {
  }

  public static void setLocale(Locale locale) {
  }

  public static void setUpload(boolean upload) {
  }

  public static void setUploadWIFI(boolean upload) {
  }

  public static void setWifiNum(int num) {
  }

  public static void setUploadBaseSite(boolean upload) {
  }

  public static void setBssNum(int num) {
  }

  public static void setUploadPoi(boolean upload) {
  }

  public static void setPoiNum(int num) {
  }

  public static void setIsUploadGPS(boolean upload) {
  }

  public static void setUploadInterval(long interval) {
  }

  public static void setUploadMccAndSystemRegionInfo(boolean upload) {
  }

  public static void setNetworkApi(NetworkApi api) {
  }
}
