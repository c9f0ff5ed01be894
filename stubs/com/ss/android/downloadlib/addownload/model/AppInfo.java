// Stand-in for the ad download library (com.ss.android.downloadlib), which no registry serves. Downloads are
// real (the downloader engine fetches them); dialogs are plain ones.
package com.ss.android.downloadlib.addownload.model;

/** What the library knows of an app being downloaded: its id, package and version. */
public class AppInfo {
  private final long mId;
  private final String mPackageName;
  private final String mAppName;
  private final String mVersionName;

  public AppInfo(long id, String packageName, String appName, String versionName) {
    mId = id;
    mPackageName = packageName;
    mAppName = appName;
    mVersionName = versionName;
  }

  public long getId() {
    return mId;
  }

  public String getPackageName() {
    return mPackageName;
  }

  public String getAppName() {
    return mAppName;
  }

  public String getVersionName() {
    return mVersionName;
  }
}
