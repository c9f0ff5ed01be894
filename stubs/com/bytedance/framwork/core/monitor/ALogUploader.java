// Stand-in for the monitor SDK's log upload (com.bytedance.framwork.core.monitor), which no registry serves.
// There is no upload server here: the files of the asked time range are collected and recorded in MonitorManager.
package com.bytedance.framwork.core.monitor;

import com.bytedance.apm.alog.IALogActiveUploadObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ALogUploader {
  /**
   * Flushes buffered logs through the observer, then returns the files in logDir last changed
   * between startTime and endTime (in seconds).
   */
  public static List<String> activeUploadAlog(String logDir, long startTime, long endTime,
      String scene, IALogActiveUploadObserver observer) {
    if (observer != null) {
      observer.flushAlogDataToFile();
    }
    List<String> files = new ArrayList<>();
    File[] list = logDir == null ? null : new File(logDir).listFiles();
    if (list != null) {
      for (File f : list) {
        long modified = f.lastModified() / 1000;
        if (f.isFile() && modified >= startTime && modified <= endTime) {
          files.add(f.getAbsolutePath());
        }
      }
    }
    JSONObject data = new JSONObject();
    try {
      data.put("scene", scene);
      data.put("files", new JSONArray(files));
    } catch (JSONException ignored) {
    }
    MonitorManager.getInstance().record("alog_upload", data);
    return files;
  }
}
