// Stand-in for the maker's LuckyCat union SDK (com.bytedance.ug.sdk.luckycat.library.union): schemas
// of the joint red packet campaign. A union schema carries the app schema to open in its
// "luckycat_union_schema" query parameter.
package com.bytedance.ug.sdk.luckycat.library.union.api;

import android.net.Uri;
import android.text.TextUtils;

public class LuckyCatUnionSchemaUtils {
    static final String KEY_UNION_SCHEMA = "luckycat_union_schema";

    private LuckyCatUnionSchemaUtils() {
    }

    public static boolean isLuckyCatUnionSchema(String schema) {
        if (TextUtils.isEmpty(schema)) {
            return false;
        }
        Uri uri = Uri.parse(schema);
        return !uri.isOpaque() && !TextUtils.isEmpty(uri.getQueryParameter(KEY_UNION_SCHEMA));
    }

    /** The app schema the union schema stands for, or null. */
    public static String handleLuckycatUnionSchema(String schema) {
        if (!isLuckyCatUnionSchema(schema)) {
            return null;
        }
        return Uri.parse(schema).getQueryParameter(KEY_UNION_SCHEMA);
    }
}
