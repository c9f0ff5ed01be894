// Stand-in for the download SDK's API (com.ss.android.download.api), which no registry serves.
package com.ss.android.download.api.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/** Label and icon of an installed package; null when the package is not installed. */
public class AppInfoUtils {
  public static Drawable getIconByPackageName(Context context, String packageName) {
    if (context == null || packageName == null) {
      return null;
    }
    try {
      return context.getPackageManager().getApplicationIcon(packageName);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  public static String getNameByPackageName(Context context, String packageName) {
    if (context == null || packageName == null) {
      return null;
    }
    try {
      PackageManager pm = context.getPackageManager();
      ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
      CharSequence label = pm.getApplicationLabel(info);
      return label == null ? null : label.toString();
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }
}
