/*
 * Reads Android system properties through reflection on android.os.SystemProperties, and parses
 * them as integers with a caller-supplied fallback; getInt relies on getProp for the raw text.
 */
package com.ss.android.ugc.core.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;

/**
 * 系统属性
 */

public class SystemPropertiesUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SystemPropertiesUtil() {
    }

    public static String getProp(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, 4205, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, true, 4205, new Class[]{String.class}, String.class);
        }
            // Stays the empty string when the class or method cannot be found or the invoked call
            // throws, since every Exception is swallowed below.
            String prop = "";
            try {
                Class systemProperties = Class.forName("android.os.SystemProperties");
                Method get = systemProperties.getDeclaredMethod("get", String.class);
                // get is static, so the receiver passed to invoke is ignored.
                prop = (String) get.invoke(systemProperties, key);
            } catch (Exception ignored) {
            }
            return prop;
    }

    public static int getInt(String key, int def) {
        if (PatchProxy.isSupport(new Object[]{key, new Integer(def)}, null, changeQuickRedirect, true, 4206, new Class[]{String.class, int.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{key, new Integer(def)}, null, changeQuickRedirect, true, 4206, new Class[]{String.class, int.class}, Integer.TYPE);
        }
            try {
                // An empty or non-numeric property, such as the empty string from a failed lookup,
                // raises NumberFormatException and yields def; surrounding whitespace is trimmed
                // before parsing.
                return Integer.parseInt(getProp(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }

    }
}
