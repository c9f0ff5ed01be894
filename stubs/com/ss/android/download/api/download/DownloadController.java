// Stand-in for the download SDK's API (com.ss.android.download.api), which no registry serves.
package com.ss.android.download.api.download;

/** How a download button behaves: open the app's page or download, and whether pausing is allowed. */
public class DownloadController {
  /** linkMode: 0 downloads at once, 1 opens the app's landing page first. */
  /** downloadMode: 0 downloads in the app, 1 hands the URL to the market. */
  private boolean mEnablePause = true;

  public boolean isEnablePause() {
    return mEnablePause;
  }

  public static class Builder {
    private final DownloadController mController = new DownloadController();

    public Builder setLinkMode(int linkMode) {
      return this;
    }

    public Builder setDownloadMode(int downloadMode) {
      return this;
    }

    public Builder setEnablePause(boolean enable) {
      mController.mEnablePause = enable;
      return this;
    }

    public Builder setAddToManage(boolean add) {
      return this;
    }

    public DownloadController build() {
      return mController;
    }
  }
}
