package com.ss.android.ugc.horn.intercept;

/**
 * Called around every task and runnable that Horn executes (for tracing and timing).
 */
public interface ExecuteInterceptor {
    void beforeTaskExecute(String taskName, String stage, String priority);

    void afterTaskExecute(String taskName, String stage, String priority);

    void beforeRunnableExecute(Runnable runnable, String priority);

    void afterRunnableExecute(Runnable runnable, String priority);
}
