// Stand-in for the downloader engine (com.ss.android.socialbase.downloader), which no registry serves. It does
// real downloads in small: one HTTP GET per task, written to a file, with its status reported to listeners.
package com.ss.android.socialbase.downloader.model;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.exception.BaseException;

import java.io.File;
import java.util.Collections;
import java.util.List;

/** One download task: where from, where to, and how far it got. */
public class DownloadInfo {
  private final int mId;
  private final String mUrl;
  private final String mName;
  private final String mSavePath;
  private final String mMimeType;
  private final List<HttpHeader> mHeaders;
  private volatile int mStatus = DownloadStatus.STATUS_IDLE;
  private volatile long mCurBytes;
  private volatile long mTotalBytes = -1;
  private volatile int mRetryCount;

  public DownloadInfo(int id, String url, String name, String savePath, String mimeType, List<HttpHeader> headers) {
    mId = id;
    mUrl = url;
    mName = name;
    mSavePath = savePath;
    mMimeType = mimeType;
    mHeaders = headers == null ? Collections.<HttpHeader>emptyList() : headers;
  }

  public int getId() {
    return mId;
  }

  public String getUrl() {
    return mUrl;
  }

  /** The saved file's name inside getSavePath. */
  public String getName() {
    return mName;
  }

  public String getSavePath() {
    return mSavePath;
  }

  public String getTargetFilePath() {
    return new File(mSavePath, mName).getAbsolutePath();
  }

  public List<HttpHeader> getHeaders() {
    return mHeaders;
  }

  public int getStatus() {
    return mStatus;
  }

  public long getCurBytes() {
    return mCurBytes;
  }

  /** -1 while the server has not told the size. */
  public long getTotalBytes() {
    return mTotalBytes;
  }

  public int getRetryCount() {
    return mRetryCount;
  }

  public void setStatus(int status) {
    mStatus = status;
  }

  public void setCurBytes(long curBytes) {
    mCurBytes = curBytes;
  }

  public void setTotalBytes(long totalBytes) {
    mTotalBytes = totalBytes;
  }

  public void setFailure(BaseException failure) {
  }

  public void increaseRetryCount() {
    mRetryCount++;
  }

  public boolean isApk() {
    return "application/vnd.android.package-archive".equals(mMimeType) || mName.endsWith(".apk");
  }

  @Override
  public String toString() {
    return "DownloadInfo{" + mId + " " + mUrl + " -> " + getTargetFilePath() + ", status=" + mStatus + ", " + mCurBytes + "/" + mTotalBytes + "}";
  }
}
