/*
 * Holds one process-wide context in a volatile field: setAppContext writes it and the framework's
 * static helpers read it.
 */
package com.bytedance.frameworks.plugin;

import android.content.Context;

/**
 * The host application's context, for the plugin framework's static parts.
 */
public final class AppContextHolder {
    private static volatile Context appContext;

    private AppContextHolder() {
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        // Keeps the application context when there is one, else the given context itself; passing
        // null clears the holder.
        appContext = context == null ? null : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
