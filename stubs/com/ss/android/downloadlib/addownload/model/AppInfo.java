// Stand-in for the ad download library (com.ss.android.downloadlib), which no registry serves. Downloads are
// real (the downloader engine fetches them); dialogs are plain ones.
package com.ss.android.downloadlib.addownload.model;

/** What the library knows of an app being downloaded: its id. */
public class AppInfo {
  private final long mId;

  public AppInfo(long id) {
    mId = id;
  }

  public long getId() {
    return mId;
  }
}
