package com.tt.android.qualitystat.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class JsonUtils2 {
    private JsonUtils2() {
    }

    /** Copies every key of from into to; a key both hold takes from's value. */
    public static void putJSONObject(JSONObject to, JSONObject from) {
        if (to == null || from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException e) {
                // a key of a valid object cannot fail
            }
        }
    }
}
