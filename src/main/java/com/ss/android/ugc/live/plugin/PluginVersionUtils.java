package com.ss.android.ugc.live.plugin;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version of the host app that plugins are checked against.
 */
public final class PluginVersionUtils {
    private PluginVersionUtils() {
    }

    /** The host's version code, 0 when it cannot be read. */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
