/*
 * Describes one typed entry in an Android SharedPreferences file: the file name, the key, the
 * value class and a default value. Reads and writes go through the static PropertyCache, which
 * picks the storage call by the class held here, so the class and default fixed at construction
 * decide how the value is stored and what comes back when nothing is stored. Constructors without
 * a file name use the file "live-app-core".
 */
package com.ss.android.ugc.core.properties;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Property<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private T defaultValue;
    private String name;
    private String spName;
    private Class<T> type;

    T getDefaultValue() {
        return this.defaultValue;
    }

    String getName() {
        return this.name;
    }

    String getSpName() {
        return this.spName;
    }

    Class<T> getType() {
        return this.type;
    }

    public T getValue() {
        // When PatchProxy reports a patch for this method, the call is forwarded to it and the
        // body is skipped; the same guard opens the other methods that have it.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3562, new Class[0], Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3562, new Class[0], Object.class);
        }
        return PropertyCache.getValue(this);
    }

    public void setValue(T obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 3563, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 3563, new Class[]{Object.class}, Void.TYPE);
        } else {
            // Passing null removes the key, so the next getValue returns the default again.
            PropertyCache.setValue(this, obj);
        }
    }

    public Property(String name, Class<T> type) {
        this("live-app-core", name, type, null);
    }

    public Property(String name, @NonNull T defaultValue) {
        // The class is taken from the default's runtime class, so a default of "on" makes a String
        // property.
        this("live-app-core", name, (Class) defaultValue.getClass(), defaultValue);
    }

    public Property(String spName, String name, Class<T> type) {
        this(spName, name, type, null);
    }

    public Property(String spName, String name, @NonNull T defaultValue) {
        this(spName, name, (Class) defaultValue.getClass(), defaultValue);
    }

    /**
     * Classes other than the listed wrappers, such as String or a JSON-stored object, keep a null
     * default when none is passed.
     */
    private Property(String spName, String name, Class<T> type, T defaultValue) {
        this.spName = spName;
        this.name = name;
        this.defaultValue = defaultValue;
        this.type = type;
        // Primitive wrapper types get a zero/false default when none is given; Short is stored as Integer.
        if (defaultValue == null) {
            if (this.type == Integer.class || this.type == Short.class) {
                this.defaultValue = (T) Integer.valueOf(0);
            } else if (this.type == Long.class) {
                this.defaultValue = (T) Long.valueOf(0L);
            } else if (this.type == Double.class) {
                this.defaultValue = (T) Double.valueOf(0.0d);
            } else if (this.type == Float.class) {
                this.defaultValue = (T) Float.valueOf(0.0f);
            } else if (this.type == Boolean.class) {
                this.defaultValue = (T) Boolean.valueOf(false);
            }
        }
    }
}
