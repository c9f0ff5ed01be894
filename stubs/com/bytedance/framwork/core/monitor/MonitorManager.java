// Stand-in for the performance monitor SDK (com.bytedance.framwork.core.monitor), which no registry serves.
// With no monitor server here, records are written to the log and the latest are kept in memory.
package com.bytedance.framwork.core.monitor;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Holds the records; with no server to send them to, the header that would go with them is dropped. */
public class MonitorManager {
  private static final String TAG = "MonitorManager";
  private static final int MAX_RECORDS = 200;
  private static final MonitorManager sInstance = new MonitorManager();

  private final List<JSONObject> mRecords = new ArrayList<>();

  public static MonitorManager getInstance() {
    return sInstance;
  }

  public void addHeaderInfo(String key, String value) {
  }

  /** Stores one record of the given log type with its fields. */
  public void record(String logType, JSONObject data) {
    JSONObject record = new JSONObject();
    try {
      record.put("log_type", logType);
      record.put("timestamp", System.currentTimeMillis());
      if (data != null) {
        record.put("data", data);
      }
    } catch (JSONException ignored) {
    }
    Log.d(TAG, record.toString());
    synchronized (this) {
      if (mRecords.size() >= MAX_RECORDS) {
        mRecords.remove(0);
      }
      mRecords.add(record);
    }
  }

  /** The latest records, oldest first. */
  public synchronized List<JSONObject> getRecords() {
    return Collections.unmodifiableList(new ArrayList<>(mRecords));
  }
}
