package com.ss.android.ugc.core.utils;

import android.content.Context;

/**
 * Holds the application context. The Application sets it first thing in attachBaseContext, so
 * code that has no Context of its own (ResUtil, settings, network helpers) can reach the app.
 */
public class GlobalContext {
    private static Context sContext;

    private GlobalContext() {
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context == null ? null : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
