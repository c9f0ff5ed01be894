/*
 * Flattens the merchant's order parameters and the service name into one JSON string for the
 * trade-create call.
 */
package com.android.ttcjpaysdk.data;

import org.json.JSONObject;

import java.util.Map;

/**
 * Body of "tp.cashdesk.trade_create": the merchant's order parameters and the service asked for.
 */
public class CreateTradeRequest {
    public Map<String, String> params;
    public String service = "";

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            // Because service is written after params, it replaces any "service" key in params; a
            // null or empty service leaves that key as params had it.
            if (service != null && service.length() > 0) {
                json.put("service", service);
            }
        } catch (Exception e) {
            // Any failure while filling gives "" rather than partly built JSON.
            return "";
        }
        return json.toString();
    }
}
