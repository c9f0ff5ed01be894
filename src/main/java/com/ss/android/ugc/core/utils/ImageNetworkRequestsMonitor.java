/*
 * Reports image-load failures to quality statistics on a background thread instead of the
 * caller's. monitorFailure first calls ensureExecutor, which creates the shared sExecutor on the
 * first call and reuses it afterwards. It then submits a task that checks connectivity when the
 * task runs and passes the throwable to QualityStatHelper.reportPictureError.
 */
package com.ss.android.ugc.core.utils;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.qualitystat.QualityStatHelper;
import com.ss.android.ugc.core.thread.HSThreadPoolConfig;
import com.ss.android.ugc.core.thread.HSThreadPoolType;
import com.ss.android.ugc.core.thread.ThreadPoolUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public class ImageNetworkRequestsMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all calls and volatile, so the unlocked null check in ensureExecutor sees a pool
     * that another thread has fully published.
     */
    private static volatile ExecutorService sExecutor;

    private ImageNetworkRequestsMonitor() {
    }

    public static void monitorFailure(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, 4046, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, 4046, new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // Must come before submit, because sExecutor stays null until the first call creates it.
        ensureExecutor();
        // Only report picture errors while the device is online
        sExecutor.submit(() -> {
            // Connectivity is read when the task runs on the pool thread, not when the failure was
            // submitted.
            if (NetworkUtils.isNetworkAvailable(ResUtil.getContext())) {
                QualityStatHelper.reportPictureError(throwable);
            }
        });
    }

    private static void ensureExecutor() {
        if (!PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4047, new Class[0], Void.TYPE)) {
            if (sExecutor == null) {
                synchronized (ImageNetworkRequestsMonitor.class) {
                    // This second check runs under the class lock, so two threads that both pass
                    // the first check still build only one pool.
                    if (sExecutor == null) {
                        // A SERIAL pool with core size 1, so reports run one at a time in
                        // submission order on a single named thread.
                        sExecutor = ThreadPoolUtil.createThreadPool(new HSThreadPoolConfig.Builder(HSThreadPoolType.SERIAL, "ImageMonitor").setCorePoolSize(1).setKeepAliveTime(15L).setThreadFactory(new ThreadFactory() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public Thread newThread(@NonNull Runnable runnable) {
                                if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, false, 4049, new Class[]{Runnable.class}, Thread.class)) {
                                    return (Thread) PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, false, 4049, new Class[]{Runnable.class}, Thread.class);
                                }
                                return new Thread(runnable, "image-net-requests-monitor");
                            }
                        }).build());
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4047, new Class[0], Void.TYPE);
        }
    }
}
