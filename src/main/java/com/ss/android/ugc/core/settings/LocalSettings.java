package com.ss.android.ugc.core.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.ugc.core.utils.GlobalContext;

/**
 * Values picked by hand in the AB test panel; while the panel's debug mode is on they win over
 * the server's settings. Kept as JSON text under the setting's key.
 */
public class LocalSettings {
    private static final String SP_NAME = "local_ab_settings";

    private LocalSettings() {
    }

    private static SharedPreferences getSharedPreferences() {
        Context context = GlobalContext.getContext();
        return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The JSON text set for key, or null when none is set.
     */
    public static String getLocalValue(String key) {
        SharedPreferences sp = getSharedPreferences();
        return sp == null ? null : sp.getString(key, null);
    }

    public static void setLocalValue(String key, String json) {
        SharedPreferences sp = getSharedPreferences();
        if (sp != null) {
            sp.edit().putString(key, json).apply();
        }
    }

    public static void clearLocalSettings() {
        SharedPreferences sp = getSharedPreferences();
        if (sp != null) {
            sp.edit().clear().apply();
        }
    }
}
