// Stand-in for the downloader engine (com.ss.android.socialbase.downloader), which no registry serves. It does
// real downloads in small: one HTTP GET per task, written to a file, with its status reported to listeners.
package com.ss.android.socialbase.downloader.utils;

import android.os.Build;

import java.util.Locale;

/** Which vendor's Android this is, from the build's manufacturer and brand. */
public class RomUtils {
  private static boolean is(String... names) {
    String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.US);
    for (String n : names) {
      if (maker.contains(n)) {
        return true;
      }
    }
    return false;
  }

  public static boolean isMiui() {
    return is("xiaomi", "redmi");
  }

  public static boolean isOppo() {
    return is("oppo", "realme", "oneplus");
  }

  public static boolean isVivo() {
    return is("vivo");
  }

  public static boolean isEmui() {
    return is("huawei", "honor");
  }
}
