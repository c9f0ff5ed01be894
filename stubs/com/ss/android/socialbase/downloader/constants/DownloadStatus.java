// Stand-in for the downloader engine (com.ss.android.socialbase.downloader), which no registry serves. It does
// real downloads in small: one HTTP GET per task, written to a file, with its status reported to listeners.
package com.ss.android.socialbase.downloader.constants;

public class DownloadStatus {
  public static final int STATUS_CANCELED = -4;
  public static final int STATUS_SUCCESSED = -3;
  public static final int STATUS_PAUSED = -2;
  public static final int STATUS_FAILED = -1;
  public static final int STATUS_IDLE = 0;
  public static final int STATUS_PREPARE = 1;
  public static final int STATUS_START = 2;
  public static final int STATUS_CONNECTED = 3;
  public static final int STATUS_DOWNLOADING = 4;

  /** Running: prepared, started, connected or receiving data. */
  public static boolean isDownloading(int status) {
    return status > 0;
  }

  /** Ended for good: finished, failed or canceled. */
  public static boolean isDownloadOver(int status) {
    return status == STATUS_SUCCESSED || status == STATUS_FAILED || status == STATUS_CANCELED;
  }
}
