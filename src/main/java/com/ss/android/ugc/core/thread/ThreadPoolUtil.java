/*
 * Hands out lazily created, process-wide executors, one per workload kind (CPU, IO, background,
 * API, API download and scheduled), and builds new pools from a caller's HSThreadPoolConfig. Each
 * accessor uses double-checked locking on ThreadPoolUtil.class over a volatile static field, so
 * the first caller builds the pool and later callers get that same instance. createThreadPool
 * sends global CPU, IO and BACKGROUND configs back to those shared accessors, rejects non-global
 * configs of those three types, and otherwise constructs a fresh pool. Every public method first
 * asks PatchProxy whether a Robust patch should run in place of its body.
 */
package com.ss.android.ugc.core.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * 可以根据不同的业务场景，分配不同的线程池
 */

public class ThreadPoolUtil {
    /**
     * Read by PatchProxy.isSupport in every method below to decide whether a patch replaces that
     * method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The cached pools are volatile so that a thread seeing a non-null value on the unlocked first
     * check also sees the executor fully constructed; without it double-checked locking could hand
     * out a half-built object.
     */
    private volatile static ExecutorService sGlobalCpuExecutor;
    private volatile static ExecutorService sGlobalIOExecutor;
    private volatile static ExecutorService sGlobalBackgroundExecutor;
    private volatile static ExecutorService sApiExecutor;
    private volatile static ExecutorService sApiDownloadExecutor;
    private volatile static ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    private ThreadPoolUtil() {
    }

    /**
     * Core size 1 with an unbounded maximum; this is the only accessor returning a
     * ScheduledThreadPoolExecutor, so callers needing schedule methods use this one rather than
     * the ExecutorService accessors.
     */
    public static ScheduledThreadPoolExecutor scheduledThreadPoolExecutor() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3820, new Class[0], ScheduledThreadPoolExecutor.class)) {
            return (ScheduledThreadPoolExecutor) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3820, new Class[0], ScheduledThreadPoolExecutor.class);
        } else {
            if (scheduledThreadPoolExecutor == null) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each building a pool.
                synchronized (ThreadPoolUtil.class) {
                    if (scheduledThreadPoolExecutor == null) {
                        HSThreadPoolConfig threadPoolConfig = new HSThreadPoolConfig.Builder(HSThreadPoolType.SCHEDULED, "GlobalScheduled")
                                .setGlobal(true)
                                .setCorePoolSize(1)
                                .setMaximumPoolSize(Integer.MAX_VALUE)
                                .setKeepAliveTime(8)
                                .build();
                        scheduledThreadPoolExecutor = new HSScheduledThreadPoolExecutor(threadPoolConfig);
                    }
                }
            }
            return scheduledThreadPoolExecutor;
        }
    }

    /**
     * Same fixed-size setup as apiDownloadExecutor, core and maximum both CPU_CORE_POOL_SIZE, but
     * a separate instance, so work queued on the download pool does not take threads from this
     * one.
     */
    public static ExecutorService apiExecutor() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3819, new Class[0], ExecutorService.class)) {
            return (ExecutorService) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3819, new Class[0], ExecutorService.class);
        } else {
            if (sApiExecutor == null) {
                synchronized (ThreadPoolUtil.class) {
                    if (sApiExecutor == null) {
                        HSThreadPoolConfig threadPoolConfig = new HSThreadPoolConfig.Builder(HSThreadPoolType.FIXED, "GlobalApi")
                                .setGlobal(true)
                                .setCorePoolSize(HSThreadPoolDefault.CPU_CORE_POOL_SIZE)
                                .setMaximumPoolSize(HSThreadPoolDefault.CPU_CORE_POOL_SIZE)
                                .setKeepAliveTime(15)
                                .build();
                        sApiExecutor = new HSThreadPoolExecutor(threadPoolConfig);
                    }
                }
            }
            return sApiExecutor;
        }
    }

    public static ExecutorService apiDownloadExecutor() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3821, new Class[0], ExecutorService.class)) {
            return (ExecutorService) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3821, new Class[0], ExecutorService.class);
        } else {
            if (sApiDownloadExecutor == null) {
                synchronized (ThreadPoolUtil.class) {
                    if (sApiDownloadExecutor == null) {
                        HSThreadPoolConfig threadPoolConfig = new HSThreadPoolConfig.Builder(HSThreadPoolType.FIXED, "GlobalApiDownload")
                                .setGlobal(true)
                                .setCorePoolSize(HSThreadPoolDefault.CPU_CORE_POOL_SIZE)
                                .setMaximumPoolSize(HSThreadPoolDefault.CPU_CORE_POOL_SIZE)
                                .setKeepAliveTime(15)
                                .build();
                        sApiDownloadExecutor = new HSThreadPoolExecutor(threadPoolConfig);
                    }
                }
            }
            return sApiDownloadExecutor;
        }
    }

    /**
     * Grows from CPU_CORE_POOL_SIZE toward CPU_MAXIMUM_POOL_SIZE; createThreadPool returns this
     * instance for any global CPU config, ignoring the sizes that config carries.
     */
    public static ExecutorService cpu() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3822, new Class[0], ExecutorService.class)) {
            return (ExecutorService) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3822, new Class[0], ExecutorService.class);
        } else {
            if (sGlobalCpuExecutor == null) {
                synchronized (ThreadPoolUtil.class) {
                    if (sGlobalCpuExecutor == null) {
                        HSThreadPoolConfig threadPoolConfig = new HSThreadPoolConfig.Builder(HSThreadPoolType.CPU, "GlobalCPU")
                                .setGlobal(true)
                                .setCorePoolSize(HSThreadPoolDefault.CPU_CORE_POOL_SIZE)
                                .setMaximumPoolSize(HSThreadPoolDefault.CPU_MAXIMUM_POOL_SIZE)
                                .setKeepAliveTime(15)
                                .build();
                        sGlobalCpuExecutor = new HSThreadPoolExecutor(threadPoolConfig);
                    }
                }
            }
            return sGlobalCpuExecutor;
        }
    }

    /**
     * Core 0 and maximum 128; global IO configs passed to createThreadPool get this pool whatever
     * sizes they carry.
     */
    public static ExecutorService io() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3823, new Class[0], ExecutorService.class)) {
            return (ExecutorService) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3823, new Class[0], ExecutorService.class);
        } else {
            if (sGlobalIOExecutor == null) {
                synchronized (ThreadPoolUtil.class) {
                    if (sGlobalIOExecutor == null) {
                        HSThreadPoolConfig threadPoolConfig = new HSThreadPoolConfig.Builder(HSThreadPoolType.IO, "GlobalIO")
                                .setGlobal(true)
                                .setCorePoolSize(0)
                                .setMaximumPoolSize(128)
                                .setKeepAliveTime(15)
                                .build();
                        sGlobalIOExecutor = new HSThreadPoolExecutor(threadPoolConfig);
                    }
                }
            }
            return sGlobalIOExecutor;
        }
    }

    /**
     * Capped at 3 threads with core 0 and keep-alive 8, against 15 for the cpu and io pools.
     */
    public static ExecutorService background() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3824, new Class[0], ExecutorService.class)) {
            return (ExecutorService) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3824, new Class[0], ExecutorService.class);
        } else {
            if (sGlobalBackgroundExecutor == null) {
                synchronized (ThreadPoolUtil.class) {
                    if (sGlobalBackgroundExecutor == null) {
                        HSThreadPoolConfig threadPoolConfig = new HSThreadPoolConfig.Builder(HSThreadPoolType.BACKGROUND, "GlobalBg")
                                .setGlobal(true)
                                .setCorePoolSize(0)
                                .setMaximumPoolSize(3)
                                .setKeepAliveTime(8)
                                .build();
                        sGlobalBackgroundExecutor = new HSThreadPoolExecutor(threadPoolConfig);
                    }
                }
            }
            return sGlobalBackgroundExecutor;
        }
    }

    /**
     * A null config fails with NullPointerException at config.isGlobal().
     */
    public static ExecutorService createThreadPool(HSThreadPoolConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, null, changeQuickRedirect, true, 3825, new Class[]{HSThreadPoolConfig.class}, ExecutorService.class)) {
            return (ExecutorService) PatchProxy.accessDispatch(new Object[]{config}, null, changeQuickRedirect, true, 3825, new Class[]{HSThreadPoolConfig.class}, ExecutorService.class);
        } else {
            if (config.isGlobal()) {
                // Global FIXED or SCHEDULED configs leave this switch without returning and fall
                // to the construction below, so each such call builds a new pool instead of
                // sharing one.
                switch (config.getType()) {
                    case CPU:
                        return cpu();
                    case IO:
                        return io();
                    case BACKGROUND:
                        return background();
                    case FIXED:
                    case SCHEDULED:
                }
            } else {
                // Non-global CPU, IO or BACKGROUND requests throw, steering callers to the shared
                // pools; only FIXED and SCHEDULED get past this switch.
                switch (config.getType()) {
                    case CPU:
                    case IO:
                    case BACKGROUND:
                        throw new RuntimeException("DEFAULT、IO、BACKGROUND 类型的线程池请使用公共线程池，如果自身业务逻辑比较特殊，或者会影响到公共线程池，请创建另外三种类型的线程池");
                    case FIXED:
                    case SCHEDULED:
                }
            }

            // Example: a SCHEDULED config yields an HSScheduledThreadPoolExecutor and a FIXED
            // config an HSThreadPoolExecutor; since the return type is ExecutorService, callers
            // wanting scheduling must cast the result.
            if (config.getType() == HSThreadPoolType.SCHEDULED) {
                return new HSScheduledThreadPoolExecutor(config);
            } else {
                return new HSThreadPoolExecutor(config);
            }
        }
    }
}
