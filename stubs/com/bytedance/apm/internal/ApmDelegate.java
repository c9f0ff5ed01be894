// Stand-in for the APM SDK (com.bytedance.apm), which no registry serves. Sampling switches come from the
// APM server's config; with no server here none has been received, so every switch is off.
package com.bytedance.apm.internal;

import java.util.HashMap;
import java.util.Map;

public class ApmDelegate {
  private static final ApmDelegate sInstance = new ApmDelegate();
  private final Map<String, Boolean> mServiceSwitches = new HashMap<>();
  private final Map<String, Boolean> mMetricsSwitches = new HashMap<>();

  public static ApmDelegate getInstance() {
    return sInstance;
  }

  public synchronized boolean getServiceNameSwitch(String serviceName) {
    Boolean on = mServiceSwitches.get(serviceName);
    return on != null && on;
  }

  public synchronized boolean getMetricsTypeSwitch(String metricsType) {
    Boolean on = mMetricsSwitches.get(metricsType);
    return on != null && on;
  }
}
