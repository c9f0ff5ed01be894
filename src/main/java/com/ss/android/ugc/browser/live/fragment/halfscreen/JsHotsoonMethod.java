package com.ss.android.ugc.browser.live.fragment.halfscreen;

import com.bytedance.ies.web.jsbridge2.JavaMethod;

import org.json.JSONObject;

/**
 * The page's "setHotsoon" call: shows the dialog at the size the page asks for
 * ({"url", "width", "height", "radius", "cancelable"}, sizes in dp; with "dim" the mask is set too).
 */
final class JsHotsoonMethod implements JavaMethod {
    private final WebDialogFragment fragment;

    JsHotsoonMethod(WebDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public JSONObject call(JSONObject params) throws Exception {
        JSONObject p = params != null ? params : new JSONObject();
        String url = p.optString("url");
        int width = p.optInt("width");
        int height = p.optInt("height");
        int radius = p.optInt("radius");
        int cancelable = p.optInt("cancelable", 1);
        if (p.has("dim")) {
            this.fragment.setProp(url, width, height, radius, p.optInt("dim"), cancelable);
        } else {
            this.fragment.setProp(url, width, height, radius, cancelable);
        }
        return new JSONObject();
    }
}
