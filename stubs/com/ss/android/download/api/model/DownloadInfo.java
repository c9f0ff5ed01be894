// Stand-in for the download SDK's API (com.ss.android.download.api), which no registry serves.
package com.ss.android.download.api.model;

/**
 * The state of one download as reported to status listeners. status takes the values of
 * com.ss.android.socialbase.downloader.constants.DownloadStatus (0 idle, above 0 running, -1
 * failed, -2 paused, -3 finished, -4 canceled).
 */
public class DownloadInfo {
  public long id;
  public int status;
  public long totalBytes;
  public long currentBytes;
  public String fileName;
  public String packageName;

  public DownloadInfo() {
  }

  public DownloadInfo(long id, int status, long currentBytes, long totalBytes, String fileName) {
    this.id = id;
    this.status = status;
    this.currentBytes = currentBytes;
    this.totalBytes = totalBytes;
    this.fileName = fileName;
  }

  /** Percent done, 0 to 100; 0 while the size is unknown. */
  public int getPercent() {
    if (totalBytes <= 0) {
      return 0;
    }
    return (int) Math.min(100, currentBytes * 100 / totalBytes);
  }

  @Override
  public String toString() {
    return "DownloadInfo{id=" + id + ", status=" + status + ", " + currentBytes + "/" + totalBytes + ", " + fileName + "}";
  }
}
