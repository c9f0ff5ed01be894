/*
 * Declares three openScheme overloads, each taking a context, schema and extra plus an optional
 * flag and int, and a URL check; all return boolean.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;

public interface IHSSchemaHelper {
    boolean openScheme(Context context, String schema, String extra, boolean flag, int value);

    boolean openScheme(Context context, String schema, String extra, boolean flag);

    boolean openScheme(Context context, String schema, String extra);

    boolean isHttpUrl(String url);
}
