/*
 * Reads and writes Property values in Android SharedPreferences, choosing the storage call by the
 * property's class. Boolean, Integer, Short, Float, Long and String use the matching preference
 * types, Double is kept as text and parsed back, and any other class is written as Gson JSON.
 * Parsed JSON objects are also held in an in-memory map per preference file, so getObject parses a
 * key once and setValue has to keep that map in step with the file. Preferences are reached
 * through the context from ResUtil.
 */
package com.ss.android.ugc.core.properties;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ResUtil;

import java.util.HashMap;
import java.util.Map;

public class PropertyCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps a preference file name to its key-to-parsed-object map; only the JSON-stored classes go
     * in here, and the other types are read from the preferences on each call.
     */
    private static Map<String, Map<String, Object>> cachePropertyMaps = new HashMap<>();
    private static Gson gson = new Gson();

    private static Context getContext() {
        // As in each method here, a patch reported by PatchProxy takes the call and the body below
        // is skipped.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3574, new Class[0], Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3574, new Class[0], Context.class);
        }
        return ResUtil.getContext();
    }

    private static SharedPreferences getSharedPreferences(String spName) {
        if (PatchProxy.isSupport(new Object[]{spName}, null, changeQuickRedirect, true, 3573, new Class[]{String.class}, SharedPreferences.class)) {
            return (SharedPreferences) PatchProxy.accessDispatch(new Object[]{spName}, null, changeQuickRedirect, true, 3573, new Class[]{String.class}, SharedPreferences.class);
        }
        // Mode 0 is Context.MODE_PRIVATE.
        return getContext().getSharedPreferences(spName, 0);
    }

    public static <T> T getValue(Property<T> property) {
        if (PatchProxy.isSupport(new Object[]{property}, null, changeQuickRedirect, true, 3564, new Class[]{Property.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{property}, null, changeQuickRedirect, true, 3564, new Class[]{Property.class}, Object.class);
        }
        // A null property yields null rather than any default.
        if (property == null) {
            return null;
        }
        // Each branch unboxes the default, so these classes rely on the constructor's zero or
        // false default when none was passed.
        if (property.getType() == Boolean.class) {
            return (T) Boolean.valueOf(getBoolean(property.getSpName(), property.getName(), ((Boolean) property.getDefaultValue()).booleanValue()));
        }
        if (property.getType() == Integer.class) {
            return (T) Integer.valueOf(getInteger(property.getSpName(), property.getName(), ((Integer) property.getDefaultValue()).intValue()));
        }
        if (property.getType() == Short.class) {
            // Short is saved with putInt and read back narrowed, so a stored 70000 comes back as
            // 4464 (70000 - 65536); the default is read as a Number because the constructor fills
            // in an Integer 0.
            return (T) Short.valueOf((short) getInteger(property.getSpName(), property.getName(), ((Number) property.getDefaultValue()).intValue()));
        }
        if (property.getType() == Float.class) {
            return (T) Float.valueOf(getFloat(property.getSpName(), property.getName(), ((Float) property.getDefaultValue()).floatValue()));
        }
        if (property.getType() == Long.class) {
            return (T) Long.valueOf(getLong(property.getSpName(), property.getName(), ((Long) property.getDefaultValue()).longValue()));
        }
        if (property.getType() == Double.class) {
            return (T) Double.valueOf(getDouble(property.getSpName(), property.getName(), ((Double) property.getDefaultValue()).doubleValue()));
        }
        if (property.getType() == String.class) {
            // A String property built without a default yields null when the key is absent.
            return (T) getString(property.getSpName(), property.getName(), (String) property.getDefaultValue());
        }
        // Every class not matched above goes through the JSON path and its cache.
        return getObject(property.getSpName(), property.getName(), property.getType(), property.getDefaultValue());
    }

    public static <T> void setValue(Property<T> property, T value) {
        if (PatchProxy.isSupport(new Object[]{property, value}, null, changeQuickRedirect, true, 3572, new Class[]{Property.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{property, value}, null, changeQuickRedirect, true, 3572, new Class[]{Property.class, Object.class}, Void.TYPE);
        } else if (property != null) {
            String spName = property.getSpName();
            // Null clears both the cached object and the stored key, so the next read falls back
            // to the default.
            if (value == null) {
                Map<String, Object> cached = cachePropertyMaps.get(spName);
                if (cached != null) {
                    cached.remove(property.getName());
                }
                // apply updates the in-memory preferences at once and writes the file in the
                // background, so a read right after this already sees the change.
                getSharedPreferences(spName).edit().remove(property.getName()).apply();
            } else if (property.getType() == Boolean.class) {
                getSharedPreferences(spName).edit().putBoolean(property.getName(), ((Boolean) value).booleanValue()).apply();
            } else if (property.getType() == Integer.class || property.getType() == Short.class) {
                getSharedPreferences(spName).edit().putInt(property.getName(), ((Number) value).intValue()).apply();
            } else if (property.getType() == Float.class) {
                getSharedPreferences(spName).edit().putFloat(property.getName(), ((Float) value).floatValue()).apply();
            } else if (property.getType() == Long.class) {
                getSharedPreferences(spName).edit().putLong(property.getName(), ((Long) value).longValue()).apply();
            } else if (property.getType() == Double.class) {
                // Doubles are persisted as strings since SharedPreferences has no double type.
                getSharedPreferences(spName).edit().putString(property.getName(), value.toString()).apply();
            } else if (property.getType() == String.class) {
                getSharedPreferences(spName).edit().putString(property.getName(), (String) value).apply();
            } else {
                // The cached object is replaced only when the file's map already exists; if it
                // does not, the next getObject builds the map and parses the JSON written below.
                Map<String, Object> map = cachePropertyMaps.get(spName);
                if (map != null) {
                    // The caller's own instance is cached, so later changes to that instance show
                    // in getValue even though they are not written to the file.
                    map.put(property.getName(), value);
                }
                getSharedPreferences(spName).edit().putString(property.getName(), gson.toJson(value)).apply();
            }
        }
    }

    private static boolean getBoolean(String spName, String key, boolean defVal) {
        if (PatchProxy.isSupport(new Object[]{spName, key, new Byte(defVal ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3566, new Class[]{String.class, String.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{spName, key, new Byte(defVal ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3566, new Class[]{String.class, String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return getSharedPreferences(spName).getBoolean(key, defVal);
    }

    private static double getDouble(String spName, String key, double defVal) {
        if (PatchProxy.isSupport(new Object[]{spName, key, new Double(defVal)}, null, changeQuickRedirect, true, 3571, new Class[]{String.class, String.class, Double.TYPE}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{spName, key, new Double(defVal)}, null, changeQuickRedirect, true, 3571, new Class[]{String.class, String.class, Double.TYPE}, Double.TYPE)).doubleValue();
        }
        try {
            // The default is turned into text as the fallback, so a missing key parses back to the
            // same number; text that is not a number, or a key held under another type, ends in
            // the catch.
            return Double.parseDouble(getSharedPreferences(spName).getString(key, String.valueOf(defVal)));
        } catch (Exception e) {
            return defVal;
        }
    }

    private static float getFloat(String spName, String key, float defVal) {
        if (PatchProxy.isSupport(new Object[]{spName, key, new Float(defVal)}, null, changeQuickRedirect, true, 3570, new Class[]{String.class, String.class, Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{spName, key, new Float(defVal)}, null, changeQuickRedirect, true, 3570, new Class[]{String.class, String.class, Float.TYPE}, Float.TYPE)).floatValue();
        }
        return getSharedPreferences(spName).getFloat(key, defVal);
    }

    private static int getInteger(String spName, String key, int defVal) {
        if (PatchProxy.isSupport(new Object[]{spName, key, new Integer(defVal)}, null, changeQuickRedirect, true, 3567, new Class[]{String.class, String.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{spName, key, new Integer(defVal)}, null, changeQuickRedirect, true, 3567, new Class[]{String.class, String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        return getSharedPreferences(spName).getInt(key, defVal);
    }

    private static long getLong(String spName, String key, long defVal) {
        if (PatchProxy.isSupport(new Object[]{spName, key, new Long(defVal)}, null, changeQuickRedirect, true, 3568, new Class[]{String.class, String.class, Long.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{spName, key, new Long(defVal)}, null, changeQuickRedirect, true, 3568, new Class[]{String.class, String.class, Long.TYPE}, Long.TYPE)).longValue();
        }
        return getSharedPreferences(spName).getLong(key, defVal);
    }

    private static String getString(String spName, String key, String defVal) {
        if (PatchProxy.isSupport(new Object[]{spName, key, defVal}, null, changeQuickRedirect, true, 3569, new Class[]{String.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{spName, key, defVal}, null, changeQuickRedirect, true, 3569, new Class[]{String.class, String.class, String.class}, String.class);
        }
        return getSharedPreferences(spName).getString(key, defVal);
    }

    /**
     * Looks in the per-file map first and reads and parses the stored JSON only when the key is
     * absent, so each key is parsed once until setValue clears or replaces it.
     */
    private static <T> T getObject(String spName, String key, Class<T> type, T defVal) {
        if (PatchProxy.isSupport(new Object[]{spName, key, type, defVal}, null, changeQuickRedirect, true, 3565, new Class[]{String.class, String.class, Class.class, Object.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{spName, key, type, defVal}, null, changeQuickRedirect, true, 3565, new Class[]{String.class, String.class, Class.class, Object.class}, Object.class);
        }
        // Deserialized objects are cached per preference file to avoid re-parsing JSON.
        Map<String, Object> map = cachePropertyMaps.get(spName);
        // The map for a file is created on the first read and never removed, so later setValue
        // calls for that file update it.
        if (map == null) {
            map = new HashMap<>();
            cachePropertyMaps.put(spName, map);
        }
        try {
            // Only non-null objects are ever put into the map, so a present key always means a
            // usable parsed object.
            if (!map.containsKey(key)) {
                // The JSON text is read under the key; a key stored as another type makes
                // getString throw and lands in the catch.
                String json = getSharedPreferences(spName).getString(key, "");
                Object obj = gson.fromJson(json, type);
                // A null parse result returns the default without caching, so the next call reads
                // and parses again.
                if (obj == null) {
                    map.remove(key);
                    return defVal;
                }
                map.put(key, obj);
                return (T) obj;
            } else {
                return (T) map.get(key);
            }
        } catch (Exception e) {
            map.remove(key);
            return defVal;
        }
    }
}
