// Stand-in for the ad download library's web page downloads (com.ss.android.addownload.api), which no registry
// serves. Downloads are real: the downloader engine fetches them.
package com.ss.android.addownload.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ss.android.download.api.callback.DownloadListener;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DownloadEvent;
import com.ss.android.download.api.model.DownloadInfo;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;

/** Files a landing page asks to download, and market links it opens. */
public class AdWebViewDownloadManager {
  private final Downloader mEngine;

  public AdWebViewDownloadManager(Downloader engine) {
    mEngine = engine;
  }

  /**
   * Starts the download of url and reports its start, end or failure to the listener. Returns the
   * task id.
   */
  public int tryStartDownload(Context context, String url, boolean autoInstall, final DownloadModel model,
      final DownloadListener listener, int webViewHash) {
    final int id = mEngine.download(url, model == null ? null : model.getFileName(),
        model == null ? null : model.getFilePath(), model == null ? null : model.getMimeType(), null);
    if (listener != null) {
      mEngine.addListener(id, new IDownloadListener() {
        private boolean mStarted;

        @Override
        public void onDownloadChanged(com.ss.android.socialbase.downloader.model.DownloadInfo task) {
          DownloadInfo info = new DownloadInfo(model == null ? task.getId() : model.getId(), task.getStatus(),
              task.getCurBytes(), task.getTotalBytes(), task.getName());
          int status = task.getStatus();
          if (DownloadStatus.isDownloading(status) && !mStarted) {
            mStarted = true;
            listener.onDownloadEvent(new DownloadEvent(DownloadEvent.START, info, null), task.getRetryCount());
          } else if (status == DownloadStatus.STATUS_SUCCESSED) {
            mEngine.removeListener(id, this);
            listener.onDownloadEvent(new DownloadEvent(DownloadEvent.FINISH, info, task.getTargetFilePath()),
                task.getRetryCount());
          } else if (status == DownloadStatus.STATUS_FAILED) {
            mStarted = false;
            listener.onDownloadEvent(new DownloadEvent(DownloadEvent.FAILED, info, null), task.getRetryCount());
          } else if (status == DownloadStatus.STATUS_CANCELED) {
            mEngine.removeListener(id, this);
          }
        }
      });
    }
    return id;
  }

  /** Opens the market link; false when no app can open it. */
  public boolean tryOpenMarket(Activity activity, Uri uri, DownloadModel model) {
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    try {
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      return false;
    }
    if (model != null) {
      DownloadGlobals.getEventLogger().onEvent("landing_ad", "open_market", model.getId(), model.getLogExtra(), null);
    }
    return true;
  }
}
