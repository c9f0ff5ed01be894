// Stand-in for the maker's utility SDK (com.bytedance.ies.util.thread): runs callables in the
// background.
package com.bytedance.ies.util.thread;

import com.bytedance.common.utility.concurrent.ThreadPlus;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    public static TaskManager inst() {
        return INSTANCE;
    }

    public <T> Future<T> commit(Callable<T> callable) {
        return ThreadPlus.getExecutor().submit(callable);
    }
}
