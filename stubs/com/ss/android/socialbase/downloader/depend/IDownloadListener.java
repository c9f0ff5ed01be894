// Stand-in for the downloader engine (com.ss.android.socialbase.downloader), which no registry serves. It does
// real downloads in small: one HTTP GET per task, written to a file, with its status reported to listeners.
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** Told on the main thread whenever a task's status or progress changes. */
public interface IDownloadListener {
  void onDownloadChanged(DownloadInfo info);
}
