/*
 * Holds the settings for one thread pool and fills in defaults for them. Callers create a Builder
 * with a pool type and a name, may set sizes, keep-alive, queue, thread factory and rejection
 * handler, then call build(). build() checks the name, rewrites sizes and keep-alive for the
 * FIXED, SERIAL and SCHEDULED types, and supplies a type-based queue, HSThreadFactory and
 * rejection handler for whatever was left null. HSThreadPoolExecutor's constructor then reads the
 * resulting config.
 */
package com.ss.android.ugc.core.thread;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Public getters only, while the size, keep-alive and core-timeout setters are package-private.
 * HSThreadPoolExecutor reads these values once in its constructor, so calling a setter afterwards
 * does not resize an executor already built from this config.
 */
public class HSThreadPoolConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HSThreadPoolType type;
    /**
     * When true, HSThreadPoolExecutor turns shutdown() and shutdownNow() into no-ops for the pool
     * built from this config.
     */
    private boolean isGlobal;
    private String name;
    private int corePoolSize;
    private int maximumPoolSize;
    /**
     * Interpreted as seconds by HSThreadPoolExecutor.
     */
    private long keepAliveTime;
    private boolean allowCoreThreadTimeOut;

    private BlockingQueue<Runnable> workQueue;
    private ThreadFactory threadFactory;
    private RejectedExecutionHandler rejectedExecutionHandler;

    public int getCorePoolSize() {
        return this.corePoolSize;
    }

    public long getKeepAliveTime() {
        return this.keepAliveTime;
    }

    public int getMaximumPoolSize() {
        return this.maximumPoolSize;
    }

    public String getName() {
        return this.name;
    }

    public RejectedExecutionHandler getRejectedExecutionHandler() {
        return this.rejectedExecutionHandler;
    }

    public ThreadFactory getThreadFactory() {
        return this.threadFactory;
    }

    public HSThreadPoolType getType() {
        return this.type;
    }

    public BlockingQueue<Runnable> getWorkQueue() {
        return this.workQueue;
    }

    public boolean isAllowCoreThreadTimeOut() {
        return this.allowCoreThreadTimeOut;
    }

    public boolean isGlobal() {
        return this.isGlobal;
    }

    void setAllowCoreThreadTimeOut(boolean allowCoreThreadTimeOut) {
        this.allowCoreThreadTimeOut = allowCoreThreadTimeOut;
    }

    void setCorePoolSize(int corePoolSize) {
        this.corePoolSize = corePoolSize;
    }

    void setKeepAliveTime(long keepAliveTime) {
        this.keepAliveTime = keepAliveTime;
    }

    void setMaximumPoolSize(int maximumPoolSize) {
        this.maximumPoolSize = maximumPoolSize;
    }

    private HSThreadPoolConfig(Builder builder) {
        this.type = builder.type;
        this.isGlobal = builder.isGlobal;
        this.name = builder.name;
        this.corePoolSize = builder.corePoolSize;
        this.maximumPoolSize = builder.maximumPoolSize;
        this.keepAliveTime = builder.keepAliveTime;
        this.allowCoreThreadTimeOut = builder.allowCoreThreadTimeOut;
        this.workQueue = builder.workQueue;
        this.threadFactory = builder.threadFactory;
        this.rejectedExecutionHandler = builder.rejectedExecutionHandler;
    }

    /**
     * Fields are public, and build() writes its normalized values and defaults back into them. A
     * second build() on the same builder therefore returns a config that shares the first one's
     * queue, thread factory and handler instances.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public HSThreadPoolType type;
        public boolean isGlobal;
        public String name;
        public int corePoolSize;
        public int maximumPoolSize;
        public long keepAliveTime;
        /**
         * Initial value only; build() sets it to true whatever was passed to
         * setAllowCoreThreadTimeOut.
         */
        public boolean allowCoreThreadTimeOut = true;

        public BlockingQueue<Runnable> workQueue;
        public ThreadFactory threadFactory;
        public RejectedExecutionHandler rejectedExecutionHandler;

        public Builder setAllowCoreThreadTimeOut(boolean allowCoreThreadTimeOut) {
            this.allowCoreThreadTimeOut = allowCoreThreadTimeOut;
            return this;
        }

        public Builder setCorePoolSize(int corePoolSize) {
            this.corePoolSize = corePoolSize;
            return this;
        }

        public Builder setGlobal(boolean global) {
            isGlobal = global;
            return this;
        }

        public Builder setKeepAliveTime(long keepAliveTime) {
            this.keepAliveTime = keepAliveTime;
            return this;
        }

        public Builder setMaximumPoolSize(int maximumPoolSize) {
            this.maximumPoolSize = maximumPoolSize;
            return this;
        }

        public Builder setRejectedExecutionHandler(
            RejectedExecutionHandler rejectedExecutionHandler) {
            this.rejectedExecutionHandler = rejectedExecutionHandler;
            return this;
        }

        public Builder setThreadFactory(ThreadFactory threadFactory) {
            this.threadFactory = threadFactory;
            return this;
        }

        public Builder setWorkQueue(
            BlockingQueue<Runnable> workQueue) {
            this.workQueue = workQueue;
            return this;
        }

        /**
         * type and name are the only required inputs. The name is checked in build(), and a null
         * type makes the switch in build() throw NullPointerException.
         */
        public Builder(HSThreadPoolType type, String name) {
            this.type = type;
            this.name = name;
        }

        public HSThreadPoolConfig build() {
            // When a Robust patch is registered for this method, PatchProxy runs it and its result
            // replaces the body below; the same guard opens each method here that has one.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3809,
                new Class[0], HSThreadPoolConfig.class)) {
                return (HSThreadPoolConfig) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, 3809,
                        new Class[0], HSThreadPoolConfig.class);
            }
            // Rejects a null or zero-length name.
            if (TextUtils.isEmpty(this.name)) {
                throw new IllegalArgumentException("name must not be empty");
            }

            switch (type) {
                // FIXED keeps core and max equal, so setMaximumPoolSize is ignored; e.g. core 0
                // with keep-alive 30 becomes core 1, max 1, keep-alive 15.
                case FIXED:
                    if (corePoolSize <= 0) {
                        corePoolSize = 1;
                    }
                    maximumPoolSize = corePoolSize;
                    if (keepAliveTime <= 0 || keepAliveTime > 15) {
                        keepAliveTime = 15;
                    }
                    break;

                // SERIAL runs on a single thread whatever sizes were set; keep-alive outside 1..15
                // becomes 15, as for FIXED.
                case SERIAL:
                    corePoolSize = 1;
                    maximumPoolSize = 1;
                    if (keepAliveTime <= 0 || keepAliveTime > 15) {
                        keepAliveTime = 15;
                    }
                    break;

                // SCHEDULED forces core to 1 and treats a non-positive max as unbounded; e.g. max
                // 0 with keep-alive 20 becomes max Integer.MAX_VALUE and keep-alive 8.
                case SCHEDULED:
                    corePoolSize = 1;
                    if (maximumPoolSize <= 0) {
                        maximumPoolSize = Integer.MAX_VALUE;
                    }
                    if (keepAliveTime <= 0 || keepAliveTime > 8) {
                        keepAliveTime = 8;
                    }
                    break;

                // Other types, such as CPU, IO and BACKGROUND, keep the caller's values unchanged.
                // Their keep-alive must therefore be positive, since
                // ThreadPoolExecutor.allowCoreThreadTimeOut(true) throws IllegalArgumentException
                // otherwise.
                default:
                    break;
            }

            // Overrides any earlier setAllowCoreThreadTimeOut, so idle core threads of every built
            // pool end after keepAliveTime.
            allowCoreThreadTimeOut = true;

            // Only null fields get a default, so a caller-supplied queue, factory or handler is
            // kept as given.
            if (null == workQueue) {
                workQueue = getWorkQueue(type);
            }
            if (null == threadFactory) {
                threadFactory = getThreadFactory(name, type);
            }
            if (null == rejectedExecutionHandler) {
                rejectedExecutionHandler = getRejectedExecutionHandler(type);
            }

            return new HSThreadPoolConfig(this);
        }

        /**
         * CPU, and the IO and BACKGROUND pair, get the two process-wide handlers from
         * HSThreadPoolDefault, which pass overflow to a fallback pool. Every other type, FIXED
         * included, gets AbortPolicy, which throws RejectedExecutionException.
         */
        private static RejectedExecutionHandler getRejectedExecutionHandler(
            HSThreadPoolType poolType) {
            if (PatchProxy.isSupport(new Object[]{poolType}, null,
                changeQuickRedirect, true, 3812, new Class[]{HSThreadPoolType.class},
                RejectedExecutionHandler.class)) {
                return (RejectedExecutionHandler) PatchProxy
                    .accessDispatch(new Object[]{poolType}, null,
                        changeQuickRedirect, true, 3812, new Class[]{HSThreadPoolType.class},
                        RejectedExecutionHandler.class);
            }
            switch (poolType) {
                case CPU:
                    return HSThreadPoolDefault.getCpuRejectedExecutionHandler();
                case IO:
                case BACKGROUND:
                    return HSThreadPoolDefault.getIORejectedExecutionHandler();
                default:
                    return new ThreadPoolExecutor.AbortPolicy();
            }
        }

        /**
         * CPU and BACKGROUND get an HSLinkedBlockingQueue constructed with 256. IO gets a
         * SynchronousQueue, which holds no tasks, so each submit needs an idle thread or a new one
         * up to the maximum and otherwise goes to the rejection handler. FIXED and SERIAL use the
         * no-argument HSLinkedBlockingQueue.
         */
        private static BlockingQueue<Runnable> getWorkQueue(HSThreadPoolType poolType) {
            if (PatchProxy.isSupport(new Object[]{poolType}, null,
                changeQuickRedirect, true, 3810, new Class[]{HSThreadPoolType.class},
                BlockingQueue.class)) {
                return (BlockingQueue<Runnable>) PatchProxy
                    .accessDispatch(new Object[]{poolType}, null,
                        changeQuickRedirect, true, 3810, new Class[]{HSThreadPoolType.class},
                        BlockingQueue.class);
            }
            switch (poolType) {
                case CPU:
                case BACKGROUND:
                    return new HSLinkedBlockingQueue<>(256);

                case IO:
                    return new SynchronousQueue<>();

                case FIXED:
                case SERIAL:
                    return new HSLinkedBlockingQueue<>();

                // SCHEDULED and any other type get null here and must set a queue themselves,
                // because ThreadPoolExecutor throws NullPointerException for a null queue.
                default:
                    return null;
            }
        }

        /**
         * Each call creates a new HSThreadFactory from the pool name and type.
         */
        private static ThreadFactory getThreadFactory(String name, HSThreadPoolType type) {
            if (PatchProxy.isSupport(new Object[]{name, type}, null,
                changeQuickRedirect, true, 3811,
                new Class[]{String.class, HSThreadPoolType.class}, ThreadFactory.class)) {
                return (ThreadFactory) PatchProxy
                    .accessDispatch(new Object[]{name, type}, null,
                        changeQuickRedirect, true, 3811,
                        new Class[]{String.class, HSThreadPoolType.class}, ThreadFactory.class);
            }
            return new HSThreadFactory(name, type);
        }
    }
}
