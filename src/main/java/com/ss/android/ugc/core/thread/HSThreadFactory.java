/*
 * Creates pool threads named with a prefix and a per-factory counter, all in one thread group,
 * always non-daemon, and with a priority chosen by pool type.
 */
package com.ss.android.ugc.core.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class HSThreadFactory implements ThreadFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;
    private HSThreadPoolType type;

    HSThreadFactory(String namePrefix, HSThreadPoolType type) {
        this.type = type;
        SecurityManager s = System.getSecurityManager();
        // The group is fixed once, taken from the security manager if one is installed and
        // otherwise from the constructing thread.
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        this.namePrefix = namePrefix + "-";
    }

    @Override
    public Thread newThread(Runnable r) {
        if (PatchProxy.isSupport(new Object[]{r}, this, changeQuickRedirect, false, 3808, new Class[]{Runnable.class}, Thread.class)) {
            return (Thread) PatchProxy.accessDispatch(new Object[]{r}, this, changeQuickRedirect, false, 3808, new Class[]{Runnable.class}, Thread.class);
        } else {
            // Names run prefix-1, prefix-2 and so on, and the atomic counter keeps them unique
            // under concurrent creation. A stack size of 0 leaves the choice to the VM.
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // A new thread inherits daemon status and priority from its creator, so both are reset
            // explicitly.
            if (t.isDaemon())
                t.setDaemon(false);

            if (type == HSThreadPoolType.BACKGROUND) {
                t.setPriority(Thread.MIN_PRIORITY);
            } else {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
