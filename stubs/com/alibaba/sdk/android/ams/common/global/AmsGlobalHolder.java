// Stand-in for the Alibaba AMS SDK's global holder (com.alibaba.sdk.android.ams.common.global):
// the app context the push SDK was started with, and the app's manifest meta-data.
package com.alibaba.sdk.android.ams.common.global;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AmsGlobalHolder {
    private static volatile Context androidContext;

    private AmsGlobalHolder() {
    }

    public static void setAndroidContext(Context context) {
        androidContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAndroidContext() {
        return androidContext;
    }

    /** A string meta-data value of the app's manifest, or null. */
    public static String getAppMetaData(String key) {
        Context context = androidContext;
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
