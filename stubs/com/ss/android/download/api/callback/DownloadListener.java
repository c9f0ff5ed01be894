// Stand-in for the download SDK's API (com.ss.android.download.api), which no registry serves.
package com.ss.android.download.api.callback;

import com.ss.android.download.api.model.DownloadEvent;

/** Told about the steps of a download started from a web page; retryCount counts earlier failures. */
public interface DownloadListener {
  void onDownloadEvent(DownloadEvent event, int retryCount);
}
