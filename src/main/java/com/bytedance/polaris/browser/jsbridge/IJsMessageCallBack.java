package com.bytedance.polaris.browser.jsbridge;

import org.json.JSONObject;

/**
 * Handles one JS bridge method of a Polaris page. processJsMsg fills the result object and
 * returns true when the result is to be sent back at once.
 */
public interface IJsMessageCallBack {
    boolean processJsMsg(JsMessage msg, JSONObject result);

    void onResume();

    void onPause();
}
