/*
 * Keeps two boolean switches for the app cookie store in the "cookieStore_switch" preferences
 * file, gives out the separate "cookieStore" preferences file, and passes a mode to the
 * process-wide cookie handler. Both switches read back true until something saves them, so a fresh
 * install has the app cookie store allowed and enabled. Saves go through apply(), which writes to
 * disk in the background, while a later read in the same process already sees the new value. Every
 * method first asks PatchProxy whether a replacement is registered and, if so, returns that result
 * instead of running its own body.
 */
package com.ss.android.ugc.core.network.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.http.SSPersistentCookieHandler;

import java.net.CookieHandler;

public class CookieStorePreference {
    /**
     * Passed to every PatchProxy check in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void saveCanEnableAppCookieStore(Context context, boolean canEnable) {
        // The boolean is boxed as a Byte of 1 or 0 for the argument array, matched by Boolean.TYPE
        // in the signature array.
        if (PatchProxy.isSupport(new Object[]{context, new Byte(canEnable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 3205, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(canEnable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 3205, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        context.getSharedPreferences("cookieStore_switch", 0).edit().putBoolean("can_enable_app_cookiestore", canEnable).apply();
    }

    public static boolean canEnableAppCookieStore(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3204, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3204, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        // Defaults to true when the key was never saved, so permission is opt-out rather than
        // opt-in.
        return context.getSharedPreferences("cookieStore_switch", 0).getBoolean("can_enable_app_cookiestore", true);
    }

    public static void saveEnableAppCookieStore(Context context, boolean enable) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 3202, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 3202, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Sits in the same switch file as the permission flag but under its own key, so saving one
        // never changes the other.
        context.getSharedPreferences("cookieStore_switch", 0).edit().putBoolean("enable_app_cookiestore", enable).apply();
    }

    public static SharedPreferences getCookiePreference(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3201, new Class[]{Context.class}, SharedPreferences.class)) {
            return (SharedPreferences) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3201, new Class[]{Context.class}, SharedPreferences.class);
        }
        // A different file from the switches, so clearing cookies here leaves both flags intact.
        return context.getSharedPreferences("cookieStore", 0);
    }

    public static boolean isEnableAppCookieStore(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3203, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3203, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        return context.getSharedPreferences("cookieStore_switch", 0).getBoolean("enable_app_cookiestore", true);
    }

    public static void setCookeStoreMode(int mode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(mode)}, null, changeQuickRedirect, true, 3206, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(mode)}, null, changeQuickRedirect, true, 3206, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The handler is whatever is installed JVM-wide; if it is null or of another type, the
        // instanceof test fails and the mode is dropped without any error.
        CookieHandler cookieHandler = CookieHandler.getDefault();
        if (cookieHandler instanceof SSPersistentCookieHandler) {
            ((SSPersistentCookieHandler) cookieHandler).setCookieStoreMode(mode);
        }
    }
}
