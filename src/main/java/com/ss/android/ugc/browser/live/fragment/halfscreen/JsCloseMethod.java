package com.ss.android.ugc.browser.live.fragment.halfscreen;

import com.bytedance.ies.web.jsbridge2.JavaMethod;

import org.json.JSONObject;

/**
 * The page's "close" call: {"url": page to close, "event": why}. Only the page shown closes.
 */
final class JsCloseMethod implements JavaMethod {
    private final WebDialogFragment fragment;

    JsCloseMethod(WebDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public JSONObject call(JSONObject params) throws Exception {
        JSONObject p = params != null ? params : new JSONObject();
        this.fragment.close(p.optString("url"), p.optString("event"));
        return new JSONObject();
    }
}
