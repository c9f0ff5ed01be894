/*
 * Queues HornTasks under a stage name until stage() fires that stage, then runs them in
 * registration order, either inline or on the io executor depending on priority. firedStages and
 * tasksByStage are the shared state and are guarded by the instance lock, which is released before
 * any task runs. A task registered after its stage has fired skips the queue and runs at once.
 * execute() is a separate path for plain runnables, delayed through a main-looper Handler. When an
 * ExecuteInterceptor is set, it is called before and after each task and runnable.
 */
package com.ss.android.ugc.horn;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.ugc.horn.config.HornConfigBuilder;
import com.ss.android.ugc.horn.intercept.ExecuteInterceptor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Runs launch tasks by stage. A task is registered for a stage and a priority: PRIORITY_MAIN runs
 * on the thread that fires the stage, PRIORITY_BACKGROUND on the io executor. A stage fires once;
 * a task registered for a stage that has already fired runs at once.
 */
public class Horn {
    public static final String PRIORITY_MAIN = "main";
    public static final String PRIORITY_BACKGROUND = "background";

    private final HornConfigBuilder config;
    /**
     * Tasks waiting for stages that have not fired; a stage's list is removed when it fires.
     */
    private final Map<String, List<Entry>> tasksByStage = new LinkedHashMap<>();
    private final Set<String> firedStages = new HashSet<>();
    private ExecuteInterceptor executeInterceptor;
    private Handler mainHandler;

    private static final class Entry {
        final String name;
        final String priority;
        final HornTask task;

        Entry(String name, String priority, HornTask task) {
            this.name = name;
            this.priority = priority;
            this.task = task;
        }
    }

    public Horn(HornConfigBuilder config) {
        this.config = config;
    }

    public HornConfigBuilder getConfig() {
        return config;
    }

    public void setExecuteInterceptor(ExecuteInterceptor executeInterceptor) {
        this.executeInterceptor = executeInterceptor;
    }

    public void register(String stage, String priority, HornTask task) {
        // The task's simple class name is the name the interceptor sees.
        Entry entry = new Entry(task.getClass().getSimpleName(), priority, task);
        // Checking firedStages and queueing under one lock means stage() either takes this entry
        // with its list or has already fired, in which case the entry runs below, so no entry is
        // lost or run twice.
        synchronized (this) {
            if (!firedStages.contains(stage)) {
                List<Entry> entries = tasksByStage.get(stage);
                if (entries == null) {
                    entries = new ArrayList<>();
                    tasksByStage.put(stage, entries);
                }
                entries.add(entry);
                return;
            }
        }
        // Runs outside the lock, so a slow task, or one that registers tasks or fires stages,
        // doesn't hold it.
        run(stage, entry);
    }

    public synchronized boolean hasStaged(String stage) {
        return firedStages.contains(stage);
    }

    /** Fires the stage: runs its tasks in the order they were registered. A second call does nothing. */
    public void stage(String stage) {
        List<Entry> entries;
        synchronized (this) {
            // add returns false when the stage has already fired, which makes repeat calls do
            // nothing.
            if (!firedStages.add(stage)) {
                return;
            }
            entries = tasksByStage.remove(stage);
        }
        // Null when no task was registered before the stage fired.
        if (entries != null) {
            for (Entry entry : entries) {
                run(stage, entry);
            }
        }
    }

    private void run(final String stage, final Entry entry) {
        // Only the exact "background" string goes to the executor; "main", null or any other value
        // runs on the current thread.
        if (PRIORITY_BACKGROUND.equals(entry.priority)) {
            io().execute(() -> runTask(stage, entry));
        } else {
            runTask(stage, entry);
        }
    }

    private void runTask(String stage, Entry entry) {
        // Read once so that the before and after calls go to the same interceptor, even if it is
        // replaced meanwhile.
        ExecuteInterceptor interceptor = executeInterceptor;
        if (interceptor != null) {
            interceptor.beforeTaskExecute(entry.name, stage, entry.priority);
        }
        try {
            entry.task.execute();
        } finally {
            if (interceptor != null) {
                interceptor.afterTaskExecute(entry.name, stage, entry.priority);
            }
        }
    }

    /** Runs a runnable with the given priority, after delayMillis when above 0. */
    public void execute(final Runnable runnable, final String priority, long delayMillis) {
        final Runnable wrapped = () -> {
            ExecuteInterceptor interceptor = executeInterceptor;
            if (interceptor != null) {
                interceptor.beforeRunnableExecute(runnable, priority);
            }
            try {
                runnable.run();
            } finally {
                if (interceptor != null) {
                    interceptor.afterRunnableExecute(runnable, priority);
                }
            }
        };
        if (PRIORITY_BACKGROUND.equals(priority)) {
            if (delayMillis > 0) {
                // The delay is counted on the main looper, and then the runnable moves to the io
                // executor.
                mainHandler().postDelayed(() -> io().execute(wrapped), delayMillis);
            } else {
                io().execute(wrapped);
            }
        } else {
            // Runnables that are not background always go through the main looper, even with a
            // delay of 0, so they never run inline; negative delays become 0.
            mainHandler().postDelayed(wrapped, Math.max(0, delayMillis));
        }
    }

    private Executor io() {
        // Asks the provider on each call. With no config, no provider or a null executor, the work
        // runs on the calling thread instead, which for a delayed background runnable is the main
        // thread.
        Executor executor = config != null && config.getIo() != null ? config.getIo().get() : null;
        return executor != null ? executor : Runnable::run;
    }

    /**
     * Created on first use and always bound to the main looper, whatever thread asks for it.
     */
    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
