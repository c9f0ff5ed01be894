/*
 * Reads and writes single values in a private SharedPreferences file of the Polaris application.
 * It also keeps the server's app settings, both as JSON text there and parsed in memory. Values
 * are written with apply, and the parsed settings object is kept after the first successful read.
 */
package com.bytedance.polaris.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.polaris.depend.Polaris;

import org.json.JSONObject;

/**
 * Polaris's stored values (SharedPreferences "polaris_settings"): flags of dialogs already shown,
 * fetch times, and the app settings the server sent for Polaris.
 */
public class PolarisSettings {
    private static final String SP_NAME = "polaris_settings";
    private static final String KEY_APP_SETTINGS = "key_app_settings";
    /**
     * volatile lets the double-checked lock in inst publish a fully built instance.
     */
    private static volatile PolarisSettings sInstance;

    private JSONObject appSettings;

    public static PolarisSettings inst() {
        if (sInstance == null) {
            synchronized (PolarisSettings.class) {
                if (sInstance == null) {
                    sInstance = new PolarisSettings();
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences sp() {
        // The preferences are looked up on each call, so the Polaris application must be set
        // before any read or write.
        return Polaris.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putVal(String key, boolean value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        sp().edit().putBoolean(key, value).apply();
    }

    public void putVal(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public void putVal(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /** The stored app settings, or null when none came yet. */
    public synchronized JSONObject getAppSettings() {
        if (appSettings == null) {
            String stored = getString(KEY_APP_SETTINGS, null);
            if (stored != null) {
                try {
                    appSettings = new JSONObject(stored);
                } catch (Exception e) {
                    // Stored text that fails to parse leaves null, so the next call tries again.
                    appSettings = null;
                }
            }
        }
        return appSettings;
    }

    /** Keeps the server's app settings; a null or empty object changes nothing. */
    public synchronized void tryUpdateAppSetting(JSONObject settings) {
        if (settings == null || settings.length() == 0) {
            return;
        }
        // Memory is updated first; the stored text is what a later run parses.
        appSettings = settings;
        putVal(KEY_APP_SETTINGS, settings.toString());
    }
}
