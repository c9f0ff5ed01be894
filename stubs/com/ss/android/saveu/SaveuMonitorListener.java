// Stand-in for the Saveu hot fix and plugin update SDK (com.ss.android.saveu), which no registry serves. No
// patch or settings server is reached here and no patch code is loaded.
package com.ss.android.saveu;

import android.content.Context;

import org.json.JSONObject;

/** Told about plugin and patch downloads, installs and events. */
public interface SaveuMonitorListener {
  void onPluginStatus(String packageName, int versionCode, int eventType, String message, String extra);

  void onEvent(Context context, String tag, String label, long value, long extValue, JSONObject extra);

  void monitorPatch(String from, int status, JSONObject extra);

  void onInstallPatch(String patchName, int status);

  void onDownloadPlugin(String packageName, int versionCode, int updateVersionCode, int state, String message);

  void onDownloadPatch(String packageName, int versionCode, int updateVersionCode);

  void monitorStatusRate(String serviceName, int status, JSONObject extra);
}
