/*
 * Provides process-wide fallback handling for the CPU and IO pool types. At class load it builds
 * two global FIXED executors and wraps each in a GlobalRejectedExecutionHandler, which
 * HSThreadPoolConfig.Builder hands to CPU, IO and BACKGROUND configs. When such a pool rejects a
 * task, the handler reruns it on the matching fallback executor and reports the rejecting pool's
 * state.
 */
package com.ss.android.ugc.core.thread;

import com.bytedance.article.common.monitor.stack.ExceptionMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.agilelogger.ALog;
import com.ss.android.ugc.core.annotation.IgnoreStyleCheck;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

@IgnoreStyleCheck
public class HSThreadPoolDefault {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HSThreadPoolDefault() {
    }

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps CPU_COUNT - 1 to the range 2..4: 8 processors give 4, 3 give 2, and 1 gives 2.
     */
    public static final int CPU_CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * For example, 8 processors give 17.
     */
    public static final int CPU_MAXIMUM_POOL_SIZE = (CPU_COUNT * 2) + 1;

    /**
     * Must stay above the handler fields, because static initializers run in text order and the
     * handlers capture these executors when constructed.
     */
    private static ExecutorService sCpuRejectedExecutor = createRejectedExecutor(
        HSThreadPoolType.CPU);
    private static ExecutorService sIORejectedExecutor = createRejectedExecutor(
        HSThreadPoolType.IO);

    private static RejectedExecutionHandler sCpuRejectedExecutionHandler = new
        GlobalRejectedExecutionHandler(HSThreadPoolType.CPU, sCpuRejectedExecutor);
    private static RejectedExecutionHandler sIORejectedExecutionHandler = new
        GlobalRejectedExecutionHandler(HSThreadPoolType.IO, sIORejectedExecutor);

    public static RejectedExecutionHandler getCpuRejectedExecutionHandler() {
        return sCpuRejectedExecutionHandler;
    }

    public static RejectedExecutionHandler getIORejectedExecutionHandler() {
        return sIORejectedExecutionHandler;
    }

    /**
     * Both fallback pools are FIXED, so build() sets max equal to core and keeps keep-alive at 8
     * seconds. They get AbortPolicy rather than a GlobalRejectedExecutionHandler, so class
     * initialization never reaches the handler fields before they are set. Being global, they
     * ignore shutdown calls.
     */
    private static ExecutorService createRejectedExecutor(HSThreadPoolType poolType) {
        if (PatchProxy.isSupport(new Object[]{poolType}, null, changeQuickRedirect, true, 3813,
            new Class[]{HSThreadPoolType.class}, ExecutorService.class)) {
            return (ExecutorService) PatchProxy.accessDispatch(new Object[]{poolType}, null,
                changeQuickRedirect, true, 3813, new Class[]{HSThreadPoolType.class},
                ExecutorService.class);
        }
        String name;
        int corePoolSize;
        // IO gets twice CPU_CORE_POOL_SIZE, e.g. 8 threads with 8 processors; otherwise CPU_COUNT
        // + 1, e.g. 9.
        if (poolType == HSThreadPoolType.IO) {
            name = "IORejected";
            corePoolSize = CPU_CORE_POOL_SIZE * 2;
        } else {
            name = "CPURejected";
            corePoolSize = CPU_COUNT + 1;
        }
        HSThreadPoolConfig config = new HSThreadPoolConfig.Builder(HSThreadPoolType.FIXED, name)
            .setGlobal(true)
            .setCorePoolSize(corePoolSize)
            .setMaximumPoolSize(corePoolSize)
            .setKeepAliveTime(8)
            .build();
        return new HSThreadPoolExecutor(config);
    }

    /**
     * Shared handler that moves a rejected task to its fallback executor and then reports the
     * rejection.
     */
    static class GlobalRejectedExecutionHandler implements RejectedExecutionHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private HSThreadPoolType type;
        private ExecutorService rejectedExecutor;

        GlobalRejectedExecutionHandler(HSThreadPoolType type, ExecutorService rejectedExecutor) {
            this.type = type;
            this.rejectedExecutor = rejectedExecutor;
        }

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            if (PatchProxy
                .isSupport(new Object[]{r, executor}, this, changeQuickRedirect, false, 3814,
                    new Class[]{Runnable.class, ThreadPoolExecutor.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{r, executor}, this,
                    changeQuickRedirect, false, 3814,
                    new Class[]{Runnable.class, ThreadPoolExecutor.class}, void.class);
                return;
            }
            // Runs before logging. If the fallback pool also rejects, its AbortPolicy throws
            // RejectedExecutionException out of this method and nothing is reported.
            rejectedExecutor.execute(r);

            // Snapshot of the pool that rejected the task, not of the fallback. A JSONException
            // leaves out the keys not yet added, but logging still proceeds.
            JSONObject json = new JSONObject();
            try {
                json.put("thread_pool_type", type.name());
                json.put("core_pool_size", executor.getCorePoolSize());
                json.put("largest_pool_size", executor.getLargestPoolSize());
                json.put("maximum_pool_size", executor.getMaximumPoolSize());
                json.put("active_count", executor.getActiveCount());
                json.put("pool_size", executor.getPoolSize());
                json.put("queue_size", executor.getQueue().size());
                json.put("task_count", executor.getTaskCount());
            } catch (JSONException e) {
            }
            String message = json.toString();
            ALog.e("HSThreadPool", message);

            ExceptionMonitor.ensureNotReachHere(message);
        }
    }

}
