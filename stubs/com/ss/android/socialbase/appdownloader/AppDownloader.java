// Stand-in for the app downloader (com.ss.android.socialbase.appdownloader), which no registry serves: app and
// file downloads on top of the downloader engine.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.downloader.DownloaderFactory;

public class AppDownloader {
  private static final AppDownloader sInstance = new AppDownloader();

  public static AppDownloader getInstance() {
    return sInstance;
  }

  /**
   * Starts the download and returns its id; 0 when the URL is empty, or when the task needs Wi-Fi
   * and the device is not on Wi-Fi.
   */
  public int addDownloadTask(AppTaskBuilder builder) {
    if (builder == null || TextUtils.isEmpty(builder.mUrl)) {
      return 0;
    }
    if (builder.mNeedWifi && !isWifi(builder.mContext)) {
      return 0;
    }
    return DownloaderFactory.getInstance(builder.mContext).download(builder.mUrl,
        TextUtils.isEmpty(builder.mSaveName) ? null : builder.mSaveName, builder.mSavePath,
        builder.mMimeType, builder.mHeaders);
  }

  private static boolean isWifi(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
  }
}
