package com.ss.android.ugc.core.route.params;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of a route (a schema link's query, or values put by the caller), read by name.
 */
public class ParamBundle {
    private final Map<String, String> params = new HashMap<>();

    public static ParamBundle fromUri(Uri uri) {
        ParamBundle bundle = new ParamBundle();
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                bundle.put(name, uri.getQueryParameter(name));
            }
        }
        return bundle;
    }

    public ParamBundle put(String key, String value) {
        this.params.put(key, value);
        return this;
    }

    public String getString(String key) {
        return this.params.get(key);
    }

    /**
     * 0 when the parameter is missing or not a number.
     */
    public long getLong(String key) {
        String value = this.params.get(key);
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
