package com.ss.android.ugc.core.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.ugc.core.utils.GlobalContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the settings the server sent last (kept in SharedPreferences so they survive a restart)
 * and the debug switch of the AB test panel.
 */
public class SettingUtil {
    static final String SP_NAME = "app_setting";
    private static final String KEY_SETTINGS = "server_settings";

    private static volatile JSONObject serverSettings;
    private static volatile int version;
    private static volatile boolean debugMode;

    private SettingUtil() {
    }

    /**
     * True once the AB test panel was opened in this process: local overrides then win over the
     * server's values.
     */
    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void initABPanel(Context context) {
        debugMode = true;
    }

    static SharedPreferences getSharedPreferences() {
        Context context = GlobalContext.getContext();
        return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Takes a new settings object from the server: it replaces the old one and is saved.
     */
    public static synchronized void updateSettings(JSONObject settings) {
        if (settings == null) {
            return;
        }
        serverSettings = settings;
        version++;
        SharedPreferences sp = getSharedPreferences();
        if (sp != null) {
            sp.edit().putString(KEY_SETTINGS, settings.toString()).apply();
        }
    }

    /**
     * Goes up by one on each update, so keys can tell their cached value is stale.
     */
    static int getVersion() {
        return version;
    }

    static synchronized JSONObject getServerSettings() {
        if (serverSettings == null) {
            JSONObject saved = null;
            SharedPreferences sp = getSharedPreferences();
            String text = sp == null ? null : sp.getString(KEY_SETTINGS, null);
            if (text != null) {
                try {
                    saved = new JSONObject(text);
                } catch (JSONException e) {
                    saved = null;
                }
            }
            serverSettings = saved != null ? saved : new JSONObject();
        }
        return serverSettings;
    }
}
