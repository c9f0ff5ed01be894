// Stand-in for the location SDK (com.bytedance.bdlocation), which no registry serves. It is a device: the fix
// is the last one Android's LocationManager knows (which a test can set), or none.
package com.bytedance.bdlocation.client;

import android.content.Context;

import com.bytedance.bdlocation.netwok.NetworkApi;

import java.util.Locale;

/** Process-wide settings of the SDK, read by the clients. */
public class BDLocationConfig {
  private static Context sContext;
  private static boolean sDebug;
  private static boolean sChineseChannel;
  private static Locale sLocale = Locale.getDefault();
  private static boolean sUpload;
  private static boolean sUploadWifi;
  private static int sWifiNum;
  private static boolean sUploadBaseSite;
  private static int sBssNum;
  private static boolean sUploadPoi;
  private static int sPoiNum;
  private static boolean sUploadGps;
  private static long sUploadInterval;
  private static boolean sUploadMccAndSystemRegionInfo;
  private static NetworkApi sNetworkApi;

  public static void init(Context context) {
    sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public static Context getContext() {
    return sContext;
  }

  public static void setDebug(boolean debug) {
    sDebug = debug;
  }

  public static void setChineseChannel(boolean chineseChannel) {
    sChineseChannel = chineseChannel;
  }

  public static void setLocale(Locale locale) {
    sLocale = locale;
  }

  public static void setUpload(boolean upload) {
    sUpload = upload;
  }

  public static void setUploadWIFI(boolean upload) {
    sUploadWifi = upload;
  }

  public static void setWifiNum(int num) {
    sWifiNum = num;
  }

  public static void setUploadBaseSite(boolean upload) {
    sUploadBaseSite = upload;
  }

  public static void setBssNum(int num) {
    sBssNum = num;
  }

  public static void setUploadPoi(boolean upload) {
    sUploadPoi = upload;
  }

  public static void setPoiNum(int num) {
    sPoiNum = num;
  }

  public static void setIsUploadGPS(boolean upload) {
    sUploadGps = upload;
  }

  public static void setUploadInterval(long interval) {
    sUploadInterval = interval;
  }

  public static void setUploadMccAndSystemRegionInfo(boolean upload) {
    sUploadMccAndSystemRegionInfo = upload;
  }

  public static void setNetworkApi(NetworkApi api) {
    sNetworkApi = api;
  }
}
