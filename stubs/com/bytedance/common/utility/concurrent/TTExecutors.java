// Stand-in for the maker's common utility SDK (com.bytedance.common.utility.concurrent): the
// shared thread pools. The app may put its own pool in place of the normal one.
package com.bytedance.common.utility.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TTExecutors {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int CORE_POOL_SIZE_NORMAL = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public static final int MAXIMUM_POOL_SIZE_NORMAL = CPU_COUNT * 2 + 1;

    private static volatile ExecutorService sNormalExecutor;

    private TTExecutors() {
    }

    public static void setNormalThreadPool(ExecutorService executor) {
        if (executor != null) {
            sNormalExecutor = executor;
        }
    }

    public static ExecutorService getNormalExecutor() {
        if (sNormalExecutor == null) {
            synchronized (TTExecutors.class) {
                if (sNormalExecutor == null) {
                    TTThreadPoolExecutor executor = new TTThreadPoolExecutor(CORE_POOL_SIZE_NORMAL,
                            MAXIMUM_POOL_SIZE_NORMAL, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory("tt-normal"));
                    executor.allowCoreThreadTimeOut(true);
                    sNormalExecutor = executor;
                }
            }
        }
        return sNormalExecutor;
    }
}
