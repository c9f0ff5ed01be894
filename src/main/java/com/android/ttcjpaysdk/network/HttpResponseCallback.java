package com.android.ttcjpaysdk.network;

import org.json.JSONObject;

/**
 * Result of one SDK request. A transport failure comes to onFailure as a JSON object holding
 * "error_code" and "error_message"; a server answer comes to onResponse as parsed JSON.
 */
public interface HttpResponseCallback {
    void onFailure(JSONObject response);

    void onResponse(JSONObject response);
}
