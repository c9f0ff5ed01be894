package com.android.ttcjpaysdk.ttcjpayapi;

import org.json.JSONObject;

import java.util.Map;

/**
 * Set by the host app: receives the SDK's log events, monitor data and the final pay result.
 */
public interface TTCJPayObserver {
    void onEvent(String event, Map<String, String> params);

    void onMonitor(String serviceName, int status, JSONObject params);

    void onPayCallback(TTCJPayResult result);
}
