// Stand-in for the maker's device-register SDK (com.ss.android.deviceregister.utils): which ROM the
// device runs, from its build properties.
package com.ss.android.deviceregister.utils;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class RomUtils {
    private RomUtils() {
    }

    /** OPPO's ColorOS: it sets ro.build.version.opporom, or the maker is OPPO. */
    public static boolean isColorOS() {
        if (!TextUtils.isEmpty(systemProperty("ro.build.version.opporom"))) {
            return true;
        }
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        return maker.contains("oppo");
    }

    static String systemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            return (String) clazz.getMethod("get", String.class).invoke(null, key);
        } catch (Throwable t) {
            return null;
        }
    }
}
