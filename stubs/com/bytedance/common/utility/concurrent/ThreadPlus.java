// Stand-in for the maker's common utility SDK (com.bytedance.common.utility.concurrent): runs
// background work on a shared cached pool of daemon threads.
package com.bytedance.common.utility.concurrent;

import java.util.concurrent.ExecutorService;

public class ThreadPlus {
    private ThreadPlus() {
    }

    public static void submitRunnable(Runnable runnable) {
        if (runnable != null) {
            TTExecutors.getNormalExecutor().execute(runnable);
        }
    }

    public static ExecutorService getExecutor() {
        return TTExecutors.getNormalExecutor();
    }
}
