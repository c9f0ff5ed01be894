// Stand-in for the ad download library (com.ss.android.downloadlib), which no registry serves. Downloads are
// real (the downloader engine fetches them); dialogs are plain ones.
package com.ss.android.downloadlib.addownload.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.downloadlib.utils.Chain;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.downloader.DownloaderFactory;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;

/**
 * On leaving the app, offers once per session to install an APK that finished downloading but is
 * not installed.
 */
public class InstallDialogManager {
  public interface ResultCallback {
    /** shown: whether the dialog came up. */
    Object onResult(Boolean shown);
  }

  private static final InstallDialogManager sInstance = new InstallDialogManager();
  private boolean mHasShown;

  public static InstallDialogManager Instance() {
    return sInstance;
  }

  public void resetInstallDialogHasShown() {
    mHasShown = false;
  }

  /**
   * The chain's next step runs after the dialog closes; when no dialog is shown it never runs. The
   * callback hears at start whether the dialog came up.
   */
  public Chain tryShowInstallDialog(final Activity activity, final boolean isBack, final ResultCallback callback) {
    return new Chain(proceed -> {
      DownloadInfo apk = mHasShown ? null : findUninstalledApk(activity);
      boolean shown = apk != null && !activity.isFinishing();
      if (shown) {
        mHasShown = true;
        show(activity, apk, proceed);
      }
      if (callback != null) {
        callback.onResult(shown);
      }
    });
  }

  private void show(final Activity activity, final DownloadInfo apk, final Runnable proceed) {
    new AlertDialog.Builder(activity)
        .setTitle(apk.getName())
        .setMessage("This app finished downloading. Install it now?")
        .setPositiveButton(android.R.string.ok, (d, w) -> TTDownloader.inst(activity).install(apk.getTargetFilePath()))
        .setNegativeButton(android.R.string.cancel, null)
        .setOnDismissListener(d -> proceed.run())
        .show();
  }

  private static DownloadInfo findUninstalledApk(Context context) {
    TTDownloader downloader = TTDownloader.inst(context);
    for (DownloadInfo info : DownloaderFactory.getInstance(context).getAllDownloadInfo()) {
      if (info.getStatus() != DownloadStatus.STATUS_SUCCESSED || !info.isApk()) {
        continue;
      }
      File file = new File(info.getTargetFilePath());
      if (!file.isFile()) {
        continue;
      }
      PackageInfo pkg = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
      if (pkg == null || !downloader.isInstalled(pkg.packageName)) {
        return info;
      }
    }
    return null;
  }
}
