// Stand-in for the download SDK's API (com.ss.android.download.api), which no registry serves.
package com.ss.android.download.api.download;

import org.json.JSONObject;

/** Event tag and labels logged for the clicks on one download button. */
public class DownloadEventConfig {
  private String mClickButtonTag;
  private String mClickItemTag;
  private String mClickLabel;
  private String mClickStartLabel;
  private String mClickPauseLabel;
  private String mClickContinueLabel;
  private String mClickInstallLabel;
  private String mClickOpenLabel;
  private JSONObject mExtraJson;

  public String getClickButtonTag() {
    return mClickButtonTag;
  }

  public String getClickItemTag() {
    return mClickItemTag;
  }

  public String getClickLabel() {
    return mClickLabel;
  }

  public String getClickStartLabel() {
    return mClickStartLabel;
  }

  public String getClickPauseLabel() {
    return mClickPauseLabel;
  }

  public String getClickContinueLabel() {
    return mClickContinueLabel;
  }

  public String getClickInstallLabel() {
    return mClickInstallLabel;
  }

  public String getClickOpenLabel() {
    return mClickOpenLabel;
  }

  public JSONObject getExtraJson() {
    return mExtraJson;
  }

  public void setDownloadScene(int downloadScene) {
  }

  public static class Builder {
    private final DownloadEventConfig mConfig = new DownloadEventConfig();

    public Builder setClickButtonTag(String tag) {
      mConfig.mClickButtonTag = tag;
      return this;
    }

    public Builder setClickItemTag(String tag) {
      mConfig.mClickItemTag = tag;
      return this;
    }

    public Builder setClickLabel(String label) {
      mConfig.mClickLabel = label;
      return this;
    }

    public Builder setClickStartLabel(String label) {
      mConfig.mClickStartLabel = label;
      return this;
    }

    public Builder setClickPauseLabel(String label) {
      mConfig.mClickPauseLabel = label;
      return this;
    }

    public Builder setClickContinueLabel(String label) {
      mConfig.mClickContinueLabel = label;
      return this;
    }

    public Builder setClickInstallLabel(String label) {
      mConfig.mClickInstallLabel = label;
      return this;
    }

    public Builder setClickOpenLabel(String label) {
      mConfig.mClickOpenLabel = label;
      return this;
    }

    public Builder setExtraJson(JSONObject extra) {
      mConfig.mExtraJson = extra;
      return this;
    }

    public DownloadEventConfig build() {
      return mConfig;
    }
  }
}
