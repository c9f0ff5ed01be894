/*
 * A ScheduledThreadPoolExecutor whose size, thread factory, rejection handler and timeouts come
 * from an HSThreadPoolConfig, which it keeps to decide shutdown behaviour. When the config is
 * global, shutdown does nothing and shutdownNow returns an empty list without interrupting
 * anything, so one caller cannot stop a shared pool. Otherwise both calls delegate to the JDK.
 */
package com.ss.android.ugc.core.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HSScheduledThreadPoolExecutor extends ScheduledThreadPoolExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HSThreadPoolConfig config;

    /**
     * The pool size, keep-alive time in seconds and core timeout all come from the config.
     */
    HSScheduledThreadPoolExecutor(HSThreadPoolConfig config) {
        super(config.getCorePoolSize(), config.getThreadFactory(), config.getRejectedExecutionHandler());
        this.config = config;

        setMaximumPoolSize(config.getMaximumPoolSize());
        // Keep-alive is set before allowCoreThreadTimeOut because enabling core timeout with a
        // non-positive keep-alive throws IllegalArgumentException.
        setKeepAliveTime(config.getKeepAliveTime(), TimeUnit.SECONDS);

        allowCoreThreadTimeOut(config.isAllowCoreThreadTimeOut());
    }

    @Override
    public void shutdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3806, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3806, new Class[0], Void.TYPE);
        } else if (!config.isGlobal()) {
            super.shutdown();
        }
    }

    @Override
    public List<Runnable> shutdownNow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3807, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3807, new Class[0], List.class);
        } else if (config.isGlobal()) {
            // No tasks are drained or cancelled here, so queued work keeps running.
            return Collections.emptyList();
        } else {
            return super.shutdownNow();
        }
    }

}
