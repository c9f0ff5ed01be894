package com.bytedance.polaris.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Base class for a thread-safe lazy singleton
 *
 * @param <T> Instance type
 */
public abstract class Singleton<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Instance
     */
    private T value;

    /**
     * Creates instance
     *
     * @return Instance
     */
    public abstract T create();

    /**
     * Gets the instance
     *
     * @return the instance
     */
    public final T get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 921, new Class[0], Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 921, new Class[0], Object.class);
        }
        // Locking on this makes create run at most once per instance while it returns non-null; a
        // null result is retried on each call.
        synchronized (this) {
            if (value == null) {
                value = create();
            }
            return value;
        }
    }
}
