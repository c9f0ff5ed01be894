// Stand-in for the maker's utility SDK (com.bytedance.ies.utility): a SharedPreferences file with
// chained writes: put(...) collects, end() writes them out, putEnd(...) puts one and writes.
package com.bytedance.ies.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefHelper {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private SharedPrefHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SharedPrefHelper from(Context context, String name) {
        return new SharedPrefHelper(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static SharedPrefHelper from(Context context) {
        return from(context, context.getPackageName() + "_preferences");
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public SharedPrefHelper put(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    public SharedPrefHelper put(String key, int value) {
        editor().putInt(key, value);
        return this;
    }

    public SharedPrefHelper put(String key, long value) {
        editor().putLong(key, value);
        return this;
    }

    public SharedPrefHelper put(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    /** Writes what was put since the last end(). */
    public void end() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    public void putEnd(String key, String value) {
        put(key, value).end();
    }

    public void putEnd(String key, int value) {
        put(key, value).end();
    }

    public void putEnd(String key, long value) {
        put(key, value).end();
    }

    public void putEnd(String key, boolean value) {
        put(key, value).end();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
