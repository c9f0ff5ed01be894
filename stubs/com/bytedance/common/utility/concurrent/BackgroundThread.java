// Stand-in for the maker's common utility SDK (com.bytedance.common.utility.concurrent): a
// thread for one piece of background work; subclasses override run(). It is a daemon thread,
// at background priority unless made with highPriority.
package com.bytedance.common.utility.concurrent;

public class BackgroundThread extends Thread {
    public BackgroundThread() {
        this(false);
    }

    public BackgroundThread(boolean highPriority) {
        super("BackgroundThread");
        setDaemon(true);
        setPriority(highPriority ? Thread.NORM_PRIORITY : Thread.MIN_PRIORITY);
    }
}
