// Stand-in for the APM SDK (com.bytedance.apm), which no registry serves. Sampling switches come from the
// APM server's config; with no server here none has been received, so every switch is off.
package com.bytedance.apm.internal;

public class ApmDelegate {
  private static final ApmDelegate sInstance = new ApmDelegate();

  public static ApmDelegate getInstance() {
    return sInstance;
  }

  public boolean getServiceNameSwitch(String serviceName) {
    return false;
  }

  public boolean getMetricsTypeSwitch(String metricsType) {
    return false;
  }
}
