// Stand-in for ByteDance's ies api library (served by no registry): JSON text to objects with Gson.
package com.bytedance.ies.api;

import com.google.gson.Gson;

public final class ApiJsonParser {
    private static final Gson GSON = new Gson();

    private ApiJsonParser() {
    }

    /** The object that the JSON text describes; throws JsonSyntaxException on malformed JSON. */
    public static <T> T parseObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
