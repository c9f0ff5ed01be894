// Stand-in for the download SDK's API (com.ss.android.download.api), which no registry serves.
package com.ss.android.download.api.model;

/** One step of a web page download: started, finished or failed. */
public class DownloadEvent {
  public static final String START = "download_start";
  public static final String FINISH = "download_finish";
  public static final String FAILED = "download_failed";

  public DownloadEvent(String type, DownloadInfo info, String filePath) {
  }
}
