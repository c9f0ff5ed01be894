// Stand-in for the performance monitor SDK (com.bytedance.framwork.core.monitor), which no registry serves.
// Each call becomes one record in MonitorManager.
package com.bytedance.framwork.core.monitor;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorUtils {
  private static void record(String logType, Object... keysAndValues) {
    JSONObject data = new JSONObject();
    try {
      for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
        if (keysAndValues[i + 1] != null) {
          data.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
      }
    } catch (JSONException ignored) {
    }
    MonitorManager.getInstance().record(logType, data);
  }

  public static void monitorCommonLog(String logType, JSONObject logExtra) {
    record(logType, "extra", logExtra);
  }

  public static void monitorDirectOnTimer(String type, String key, float value) {
    record("timer", "type", type, "key", key, "value", (double) value);
  }

  public static void monitorDuration(String serviceName, JSONObject duration, JSONObject extra) {
    record("service_monitor", "service", serviceName, "duration", duration, "extra", extra);
  }

  public static void monitorStatusRate(String serviceName, int status, JSONObject extra) {
    record("service_monitor", "service", serviceName, "status", status, "extra", extra);
  }

  public static void monitorStatusAndDuration(String serviceName, int status, JSONObject duration,
      JSONObject extra) {
    record("service_monitor", "service", serviceName, "status", status, "duration", duration,
        "extra", extra);
  }

  public static void monitorEvent(String serviceName, JSONObject category, JSONObject metric,
      JSONObject extra) {
    record("service_monitor", "service", serviceName, "category", category, "metric", metric,
        "extra", extra);
  }

  public static void monitorApiError(long duration, long sendTime, String url, String ip,
      String traceCode, int status, JSONObject extra) {
    record("api_error", "duration", duration, "timestamp", sendTime, "uri", url, "ip", ip,
        "trace_code", traceCode, "status", status, "extra", extra);
  }

  public static void monitorSLA(long duration, long sendTime, String url, String ip,
      String traceCode, int status, JSONObject extra) {
    record("api_all", "duration", duration, "timestamp", sendTime, "uri", url, "ip", ip,
        "trace_code", traceCode, "status", status, "extra", extra);
  }
}
