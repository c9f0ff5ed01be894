package com.ss.android.ugc.core.depend;

import org.json.JSONObject;

/**
 * Reports a login outcome to monitoring, either by monitor name alone or with an event URL,
 * platform, monitor code, info text and a base JSONObject.
 */
public interface ILoginLiveMonitor {
  void loginLiveMonitor(String monitorName, boolean isSuccess);

  void loginLiveMonitor(String eventUrl, boolean isSuccess, String platform, String eventMonitorCode, String info, JSONObject baseInfo);
}
