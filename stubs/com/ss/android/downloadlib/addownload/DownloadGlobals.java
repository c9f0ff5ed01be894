// Stand-in for the ad download library (com.ss.android.downloadlib), which no registry serves. Downloads are
// real (the downloader engine fetches them); dialogs are plain ones.
package com.ss.android.downloadlib.addownload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ss.android.download.api.config.AppDownloadMonitorListener;
import com.ss.android.download.api.config.DownloadEventLogger;
import com.ss.android.download.api.config.InstallGuideViewListener;
import com.ss.android.socialbase.appdownloader.callback.InstallGuideCallback;

import org.json.JSONObject;

/** The context, the host's download settings and the host hooks the library uses (plain defaults for the hooks). */
public class DownloadGlobals {
  private static final String TAG = "DownloadGlobals";
  private static Context sContext;
  private static JSONObject sDownloadSettings = new JSONObject();
  private static InstallGuideViewListener sInstallGuideViewListener;
  private static AppDownloadMonitorListener sMonitorListener;
  private static DownloadEventLogger sEventLogger;

  public static synchronized void setContext(Context context) {
    if (context != null) {
      sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
  }

  public static Context getContext() {
    return sContext;
  }

  /** Download settings from the host (install guide times and animations, ...); empty until the host sets them. */
  public static JSONObject getDownloadSettings() {
    return sDownloadSettings;
  }

  public static void setDownloadSettings(JSONObject settings) {
    sDownloadSettings = settings == null ? new JSONObject() : settings;
  }

  public static InstallGuideViewListener getInstallGuideViewListener() {
    if (sInstallGuideViewListener == null) {
      sInstallGuideViewListener = new DefaultInstallGuide();
    }
    return sInstallGuideViewListener;
  }

  public static AppDownloadMonitorListener getMonitorListener() {
    if (sMonitorListener == null) {
      sMonitorListener = (info, error, type) -> Log.w(TAG, "download monitor " + type + ": " + info, error);
    }
    return sMonitorListener;
  }

  public static DownloadEventLogger getEventLogger() {
    if (sEventLogger == null) {
      sEventLogger = (tag, label, adId, logExtra, extra) -> Log.d(TAG, tag + "/" + label + " " + adId + " " + extra);
    }
    return sEventLogger;
  }

  /** A dialog naming the app; closing it ends the guide and the activity that shows it. */
  static class DefaultInstallGuide implements InstallGuideViewListener {
    private AlertDialog mDialog;

    @Override
    public void showGuide(final Activity activity, int downloadInfoId, String appName, Drawable icon,
        String lottieUrl, long showTime, final InstallGuideCallback callback) {
      mDialog = new AlertDialog.Builder(activity)
          .setIcon(icon)
          .setTitle(appName)
          .setMessage("Allow installing apps from this source, then come back to finish installing.")
          .setPositiveButton(android.R.string.ok, null)
          .setOnDismissListener(d -> {
            if (callback != null) {
              callback.onGuideEnd();
            }
            activity.finish();
          })
          .show();
    }

    @Override
    public void dismissDialog() {
      if (mDialog != null && mDialog.isShowing()) {
        mDialog.dismiss();
      }
      mDialog = null;
    }
  }
}
