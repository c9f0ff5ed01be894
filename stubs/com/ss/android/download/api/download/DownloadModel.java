// Stand-in for the download SDK's API (com.ss.android.download.api), which no registry serves.
package com.ss.android.download.api.download;

import org.json.JSONObject;

/** What to download: the ad or item id, the URL, and how the app is shown and saved. */
public class DownloadModel {
  private long mId;
  private String mLogExtra;
  private String mDownloadUrl;
  private String mName;
  private String mPackageName;
  private String mAppIcon;
  private String mMimeType;
  private String mFileName;
  private String mFilePath;
  private JSONObject mExtra;
  private int mModelType;

  public long getId() {
    return mId;
  }

  public String getLogExtra() {
    return mLogExtra;
  }

  public String getDownloadUrl() {
    return mDownloadUrl;
  }

  public String getName() {
    return mName;
  }

  public String getPackageName() {
    return mPackageName;
  }

  public String getAppIcon() {
    return mAppIcon;
  }

  public String getMimeType() {
    return mMimeType;
  }

  public String getFileName() {
    return mFileName;
  }

  /** Folder to save into; null for the downloader's own folder. */
  public String getFilePath() {
    return mFilePath;
  }

  public JSONObject getExtra() {
    return mExtra;
  }

  /** The kind of item downloaded (2 is a game); 0 unless the builder sets one. */
  public int getModelType() {
    return mModelType;
  }

  public static class Builder {
    private final DownloadModel mModel = new DownloadModel();

    public Builder setId(long id) {
      mModel.mId = id;
      return this;
    }

    public Builder setLogExtra(String logExtra) {
      mModel.mLogExtra = logExtra;
      return this;
    }

    public Builder setDownloadUrl(String url) {
      mModel.mDownloadUrl = url;
      return this;
    }

    public Builder setName(String name) {
      mModel.mName = name;
      return this;
    }

    public Builder setPackageName(String packageName) {
      mModel.mPackageName = packageName;
      return this;
    }

    public Builder setMimeType(String mimeType) {
      mModel.mMimeType = mimeType;
      return this;
    }

    public Builder setFileName(String fileName) {
      mModel.mFileName = fileName;
      return this;
    }

    public Builder setWebUrl(String webUrl) {
      return this;
    }

    public Builder setExtra(JSONObject extra) {
      mModel.mExtra = extra;
      return this;
    }

    public DownloadModel build() {
      return mModel;
    }
  }
}
