/*
 * Holds a static helper that flattens a JSON object's top-level members into a string map.
 */
package com.bytedance.polaris.utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * JSON helpers of Polaris.
 */
public class JsonUtils {
    private JsonUtils() {
    }

    /** The object's top-level members as strings. */
    public static Map<String, String> jsonToMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        // Null input gives an empty mutable map, never null.
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns non-string values into text, so {"n":1,"b":true} gives "1" and
            // "true", and a nested object becomes its JSON text.
            map.put(key, json.optString(key));
        }
        return map;
    }
}
