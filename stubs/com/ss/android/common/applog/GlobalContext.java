// Stand-in for the maker's AppLog SDK (com.ss.android.common.applog): the application context,
// set once at start for code that has no context of its own.
package com.ss.android.common.applog;

import android.content.Context;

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
