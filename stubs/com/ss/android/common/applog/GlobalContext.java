// Stand-in for the maker's AppLog SDK (com.ss.android.common.applog): the application context for code
// that has no context of its own; the SDK's start, which would set it, is not in this build, so it is null.
package com.ss.android.common.applog;

import android.content.Context;

public class GlobalContext {
    private static Context sContext;

    private GlobalContext() {
    }

    public static Context getContext() {
        return sContext;
    }
}
