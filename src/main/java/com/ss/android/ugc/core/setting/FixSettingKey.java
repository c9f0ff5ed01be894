package com.ss.android.ugc.core.setting;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * A setting whose value is fixed for this install once read: the first value is saved and every
 * later read, in this process or the next, returns it whatever the server sends afterwards.
 */
public class FixSettingKey<T> extends SettingKey<T> {
    private static final String PREFIX = "fixed_";
    private static final Gson GSON = new Gson();

    private boolean read;
    private T value;

    public FixSettingKey(String name, T defaultValue, String description, String... options) {
        super(name, defaultValue, description, options);
    }

    @Override
    public synchronized T getValue() {
        if (this.read) {
            return this.value;
        }
        SharedPreferences sp = SettingUtil.getSharedPreferences();
        String saved = sp == null ? null : sp.getString(PREFIX + getName(), null);
        T fixed = null;
        if (saved != null) {
            try {
                fixed = GSON.fromJson(saved, getType());
            } catch (RuntimeException e) {
                fixed = null;
            }
        }
        if (fixed == null) {
            fixed = super.getValue();
            if (sp != null && fixed != null) {
                sp.edit().putString(PREFIX + getName(), GSON.toJson(fixed)).apply();
            }
        }
        this.value = fixed;
        this.read = true;
        return fixed;
    }
}
