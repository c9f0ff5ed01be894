/*
 * Adds to a stored preference a check on its current value: isOk reads the value through the
 * inherited getValue and hands it to the filter given at construction, while each constructor
 * passes its other arguments on unchanged to the matching Property constructor.
 */
package com.ss.android.ugc.core.properties;

import android.arch.core.util.Function;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ConditionProperty<T> extends Property<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Function<T, Boolean> filter;

    public boolean isOk() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3561, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3561, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // With no filter every value passes; otherwise the value is read again on each call, so a
        // filter such as v -> v > 0 gives false while 0 is stored and true once 5 is set.
        return this.filter == null ? true : this.filter.apply(getValue()).booleanValue();
    }

    public ConditionProperty(String name, Class<T> type, Function<T, Boolean> filter) {
        super(name, type);
        this.filter = filter;
    }

    public ConditionProperty(String name, @NonNull T defaultValue, Function<T, Boolean> filter) {
        super(name, defaultValue);
        this.filter = filter;
    }

    public ConditionProperty(String spName, String name, Class<T> type, Function<T, Boolean> filter) {
        super(spName, name, type);
        this.filter = filter;
    }

    public ConditionProperty(String spName, String name, @NonNull T defaultValue, Function<T, Boolean> filter) {
        super(spName, name, defaultValue);
        this.filter = filter;
    }
}
