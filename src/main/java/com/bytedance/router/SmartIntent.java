/*
 * Overrides the typed extra getters so that a String extra is trimmed and parsed into the
 * requested type, while any other extra goes through Intent's own lookup. Each getter returns
 * defaultValue when the string does not parse.
 */
package com.bytedance.router;

import android.content.Intent;
import android.os.Bundle;

/**
 * An intent whose number and boolean extras may also be given as strings, as route query
 * parameters are: "//find_friend?is_find_friend=false" reads back with getBooleanExtra.
 */
public class SmartIntent extends Intent {

    /**
     * The copy constructor keeps the wrapped intent's action, data and extras, so the route's
     * string extras are all present.
     */
    public SmartIntent(Intent intent) {
        super(intent);
    }

    private String stringExtra(String name) {
        Bundle extras = getExtras();
        Object value = extras == null ? null : extras.get(name);
        // Only String values count, so a real int or boolean extra yields null and is read
        // normally; " 7 " trims to "7".
        return value instanceof String ? ((String) value).trim() : null;
    }

    @Override
    public boolean getBooleanExtra(String name, boolean defaultValue) {
        String s = stringExtra(name);
        if (s == null) {
            return super.getBooleanExtra(name, defaultValue);
        }
        // Case is ignored for "true" and "false", but "1" and "0" are the only numeric forms, so
        // "yes" or "2" gives defaultValue.
        if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
            return true;
        }
        if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
            return false;
        }
        return defaultValue;
    }

    @Override
    public int getIntExtra(String name, int defaultValue) {
        String s = stringExtra(name);
        if (s == null) {
            return super.getIntExtra(name, defaultValue);
        }
        try {
            // Overflow also fails here: "3000000000" gives defaultValue, though getLongExtra
            // parses it.
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public long getLongExtra(String name, long defaultValue) {
        String s = stringExtra(name);
        if (s == null) {
            return super.getLongExtra(name, defaultValue);
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public float getFloatExtra(String name, float defaultValue) {
        String s = stringExtra(name);
        if (s == null) {
            return super.getFloatExtra(name, defaultValue);
        }
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public double getDoubleExtra(String name, double defaultValue) {
        String s = stringExtra(name);
        if (s == null) {
            return super.getDoubleExtra(name, defaultValue);
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
