// Stand-in for the app downloader (com.ss.android.socialbase.appdownloader), which no registry serves: app and
// file downloads on top of the downloader engine.
package com.ss.android.socialbase.appdownloader.util.package_info;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

public class PackageInfoUtils {
  /** The package info read from an APK file, or null when it is not a readable APK. */
  public static PackageInfo getPackageInfo(Context context, File apk, int flags) {
    if (context == null || apk == null || !apk.isFile()) {
      return null;
    }
    return context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), flags);
  }
}
