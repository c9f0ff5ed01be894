// Stand-in for the download SDK's API (com.ss.android.download.api), which no registry serves.
package com.ss.android.download.api.config;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** Told about download problems worth monitoring; type names the stage (6: install guide). */
public interface AppDownloadMonitorListener {
  void onAppDownloadMonitorSend(DownloadInfo info, BaseException error, int type);
}
