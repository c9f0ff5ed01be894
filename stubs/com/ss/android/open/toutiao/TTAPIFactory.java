// Stand-in for the Toutiao open SDK (com.ss.android.open.toutiao), which no registry serves.
package com.ss.android.open.toutiao;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class TTAPIFactory {
  private static String packageOf(String appKey) {
    if ("news_article".equals(appKey)) {
      return "com.ss.android.article.news";
    }
    return null;
  }

  public static TTAPI createTTAPI(final Context context) {
    final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    return new TTAPI() {
      @Override
      public boolean isAppInstalled(String appKey) {
        String pkg = packageOf(appKey);
        if (pkg == null) {
          return false;
        }
        try {
          app.getPackageManager().getPackageInfo(pkg, 0);
          return true;
        } catch (PackageManager.NameNotFoundException e) {
          return false;
        }
      }

      /** No Toutiao sign-in service is reachable from this build, so every request is refused. */
      @Override
      public boolean sendAuthRequest(Activity activity, String appKey, String scope, String state) {
        return false;
      }
    };
  }
}
