/*
 * Converts between Java collections and org.json values and parses numbers from JSON. Each helper
 * turns failure into a fixed fallback instead of throwing, so callers check for that fallback and
 * not for exceptions.
 */
package com.ss.android.excitingvideo.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * A null map returns null, but a map that fails to serialize returns the empty string, so
     * callers must check for both.
     */
    public static String mapToJSONString(Map map) {
        String result = "";
        try {
            return map == null ? null : new JSONObject(map).toString();
        } catch (Exception e) {
            return result;
        }
    }

    /**
     * optString returns "" when the key is missing, and that fails to parse, so a null object, a
     * missing key or text such as "4.2" yields 0, while "42" yields 42.
     */
    public static long optLong(JSONObject obj, String key) {
        long result = 0;
        try {
            String value = "";
            if (obj != null) {
                value = obj.optString(key);
            }
            result = Long.parseLong(value);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * A null or empty list returns null, not an empty array.
     */
    public static JSONArray listToJsonArray(List<String> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (String item : list) {
            jsonArray.put(item);
        }
        return jsonArray;
    }

    /**
     * A null array returns an immutable empty list. Otherwise optString turns each element into
     * its string form, so a numeric 7 becomes "7".
     */
    public static List<String> jsonArrayToList(JSONArray jsonArray) {
        List<String> videoOpenUrls;
        if (jsonArray != null) {
            int length = jsonArray.length();
            videoOpenUrls = new ArrayList<>(length);
            int i = 0;
            while (i < length) {
                try {
                    videoOpenUrls.add(jsonArray.optString(i));
                    i++;
                } catch (Exception e) {
                    // stop at the first failure and keep what was collected so far
                    return videoOpenUrls;
                }
            }
        } else {
            videoOpenUrls = Collections.emptyList();
        }
        return videoOpenUrls;
    }

    /**
     * Builds a one-key object such as {"count":3}, or returns "" if put throws, for example on a
     * null key.
     */
    public static String toJSONString(String key, int value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public static String toJSONString(String key, String value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
