// Stand-in for the download SDK's API (com.ss.android.download.api), which no registry serves.
package com.ss.android.download.api.download;

import com.ss.android.download.api.model.DownloadInfo;

/**
 * Told about the state of the download bound to it: once at bind, then at each change. percent is
 * 0 to 100.
 */
public interface DownloadStatusListener {
  void onIdle();

  void onDownloadStart(DownloadModel model, DownloadController controller);

  void onDownloadActive(DownloadInfo info, int percent);

  void onDownloadPaused(DownloadInfo info, int percent);

  void onDownloadFailed(DownloadInfo info);

  void onDownloadFinished(DownloadInfo info);

  void onInstalled(DownloadInfo info);
}
