/*
 * Receives each event from MonitorManager with the stored context, a service name and the event
 * payload.
 */
package com.ss.android.ad.lynx.monitor;

import android.content.Context;

import org.json.JSONObject;

public interface IMonitorListener {
    void monitor(Context context, String serviceName, JSONObject info);
}
