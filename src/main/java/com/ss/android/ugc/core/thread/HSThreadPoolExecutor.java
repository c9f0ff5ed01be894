/*
 * ThreadPoolExecutor whose parameters all come from an HSThreadPoolConfig, read once at
 * construction with keep-alive taken as seconds. Pools marked global refuse to be shut down:
 * shutdown() returns without effect and shutdownNow() returns an empty list, so shared pools keep
 * running for everyone holding them.
 */
package com.ss.android.ugc.core.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HSThreadPoolExecutor extends ThreadPoolExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HSThreadPoolConfig config;

    @Override
    public void shutdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3815,
            new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3815,
                new Class[0], void.class);
            return;
        }
        if (config.isGlobal()) {
            return;
        }
        super.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3816,
            new Class[0], List.class)) {
            return (List<Runnable>) PatchProxy.accessDispatch(new Object[0], this,
                changeQuickRedirect, false, 3816, new Class[0], List.class);
        }
        if (config.isGlobal()) {
            return Collections.emptyList();
        }
        return super.shutdownNow();
    }

    /**
     * Package-private, so pools are created only inside this package. allowCoreThreadTimeOut(true)
     * needs a positive keep-alive, which build() guarantees for FIXED, SERIAL and SCHEDULED; other
     * types rely on the caller.
     */
    HSThreadPoolExecutor(HSThreadPoolConfig config) {
        super(config.getCorePoolSize(), config.getMaximumPoolSize(), config.getKeepAliveTime(),
            TimeUnit.SECONDS, config.getWorkQueue(), config.getThreadFactory(),
            config.getRejectedExecutionHandler());
        this.config = config;

        allowCoreThreadTimeOut(config.isAllowCoreThreadTimeOut());
    }
}
