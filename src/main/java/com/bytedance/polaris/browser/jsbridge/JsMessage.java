package com.bytedance.polaris.browser.jsbridge;

import org.json.JSONObject;

/**
 * A call from a Polaris page: message type, method name, parameters and the callback id the
 * result goes back to.
 */
public class JsMessage {
    public String type;
    public String func;
    public String callbackId;
    public JSONObject params;
    public int version;

    /** Null for input that is not a bridge call. */
    public static JsMessage parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        JsMessage msg = new JsMessage();
        msg.type = json.optString("__msg_type", null);
        msg.callbackId = json.optString("__callback_id", null);
        msg.func = json.optString("func", null);
        msg.params = json.optJSONObject("params");
        msg.version = json.optInt("JSSDK", 0);
        return msg.func == null ? null : msg;
    }
}
