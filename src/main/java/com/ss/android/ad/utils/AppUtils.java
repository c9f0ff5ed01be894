package com.ss.android.ad.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/** Questions about the apps on the device. */
public final class AppUtils {
    private AppUtils() {
    }

    /** True when an installed app can handle the intent (an ad's app schema, for example). */
    public static boolean isInstalledApp(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        return pm != null && !pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
