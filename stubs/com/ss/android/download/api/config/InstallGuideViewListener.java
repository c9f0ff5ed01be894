// Stand-in for the download SDK's API (com.ss.android.download.api), which no registry serves.
package com.ss.android.download.api.config;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.ss.android.socialbase.appdownloader.callback.InstallGuideCallback;

/** Shows the guide that explains how to allow installing a downloaded app. */
public interface InstallGuideViewListener {
  void showGuide(Activity activity, int downloadInfoId, String appName, Drawable icon, String lottieUrl,
      long showTime, InstallGuideCallback callback);

  void dismissDialog();
}
