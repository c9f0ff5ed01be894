// Stand-in for the APM SDK (com.bytedance.apm), which no registry serves; events go to MonitorManager.
package com.bytedance.apm;

import com.bytedance.framwork.core.monitor.MonitorUtils;

import org.json.JSONObject;

public class ApmMonitor {
  public static void monitorEvent(String serviceName, JSONObject category, JSONObject metric,
      JSONObject extra) {
    MonitorUtils.monitorEvent(serviceName, category, metric, extra);
  }
}
