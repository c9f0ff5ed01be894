// Stand-in for the app downloader (com.ss.android.socialbase.appdownloader), which no registry serves: app and
// file downloads on top of the downloader engine.
package com.ss.android.socialbase.appdownloader;

import android.content.pm.PackageManager;

public class AppDownloaderUtils {
  /** Flags for reading a downloaded APK's package info. */
  public static int getPackageInfoFlag() {
    return PackageManager.GET_ACTIVITIES;
  }
}
