/*
 * Keeps one process-wide holder for a LeakCanary RefWatcher so any module can report objects it
 * expects to be garbage-collected. init must store a watcher before the first watch call;
 * watch(Object) delegates to watch(Object, String) with an empty reference name, which forwards
 * both values to the watcher.
 */
package com.ss.android.ugc.core.leakcanary;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.leakcanary.RefWatcher;

/**
 * 对watcher做了包装, 各模块通过LeakCanaryInst实现监控
 */
@SuppressWarnings("unused")
public class LeakCanaryInst {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built eagerly when the class loads, so inst() never returns null.
     */
    private static final LeakCanaryInst inst = new LeakCanaryInst();

    private RefWatcher watcher;

    private LeakCanaryInst() {
    }

    public static LeakCanaryInst inst() {
        return inst;
    }

    /**
     * No checks are made: a second call replaces the watcher, and passing null makes watch throw
     * again.
     */
    public void init(RefWatcher watcher) {
        this.watcher = watcher;
    }

    public void watch(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, 2648, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, 2648, new Class[]{Object.class}, Void.TYPE);
        } else {
            watch(object, "");
        }
    }

    public void watch(Object obj, String ref) {
        if (PatchProxy.isSupport(new Object[]{obj, ref}, this, changeQuickRedirect, false, 2649, new Class[]{Object.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj, ref}, this, changeQuickRedirect, false, 2649, new Class[]{Object.class, String.class}, Void.TYPE);
            return;
        }
        // Without a prior init the object is not silently ignored; the call fails at once.
        if (this.watcher == null) {
            throw new RuntimeException("call LeakCanaryInst#init first");
        }
        this.watcher.watch(obj, ref);
    }
}
