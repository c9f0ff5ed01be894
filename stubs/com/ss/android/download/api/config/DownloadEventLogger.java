// Stand-in for the download SDK's API (com.ss.android.download.api), which no registry serves.
package com.ss.android.download.api.config;

import org.json.JSONObject;

/** The host's event log, for download button clicks and download milestones. */
public interface DownloadEventLogger {
  void onEvent(String tag, String label, long adId, String logExtra, JSONObject extra);
}
