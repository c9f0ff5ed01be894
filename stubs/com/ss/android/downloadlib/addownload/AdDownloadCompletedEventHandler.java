// Stand-in for the ad download library (com.ss.android.downloadlib), which no registry serves. Downloads are
// real (the downloader engine fetches them); dialogs are plain ones.
package com.ss.android.downloadlib.addownload;

import com.ss.android.download.api.download.DownloadStatusListener;
import com.ss.android.downloadlib.TTDownloader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Finds finished downloads whose app has since been installed: logs "install_finish" once per app
 * and tells the bound listeners.
 */
public class AdDownloadCompletedEventHandler {
  private final TTDownloader mDownloader;
  private final Set<String> mReported = new HashSet<>();

  public AdDownloadCompletedEventHandler(TTDownloader downloader) {
    mDownloader = downloader;
  }

  /** scene says where the check runs from (1: app start). Returns how many installs were found. */
  public int checkEventStatus(int scene) {
    int found = 0;
    for (TTDownloader.Binding b : mDownloader.getFinishedBindings()) {
      String pkg = b.model.getPackageName();
      if (!mDownloader.isInstalled(pkg) || !mReported.add(pkg)) {
        continue;
      }
      found++;
      JSONObject extra = new JSONObject();
      try {
        extra.put("scene", scene);
      } catch (JSONException ignored) {
      }
      DownloadGlobals.getEventLogger().onEvent("embeded_ad", "install_finish", b.model.getId(),
          b.model.getLogExtra(), extra);
      for (DownloadStatusListener l : new ArrayList<>(b.listeners.values())) {
        l.onInstalled(mDownloader.toStatusInfo(b, mDownloader.getTask(b)));
      }
    }
    return found;
  }
}
