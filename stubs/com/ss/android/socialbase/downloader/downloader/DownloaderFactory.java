// Stand-in for the downloader engine (com.ss.android.socialbase.downloader), which no registry serves. It does
// real downloads in small: one HTTP GET per task, written to a file, with its status reported to listeners.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

public class DownloaderFactory {
  private static Downloader sDownloader;

  public static synchronized Downloader getInstance(Context context) {
    if (sDownloader == null) {
      sDownloader = new Downloader(context);
    }
    return sDownloader;
  }
}
