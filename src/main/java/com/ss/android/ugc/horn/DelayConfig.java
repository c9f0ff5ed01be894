package com.ss.android.ugc.horn;

/**
 * How work deferred until boot finish is run: delayMillis after the boot finish stage, on the main
 * thread or on the io executor.
 */
public class DelayConfig {
    private final long delayMillis;
    private final boolean mainThread;

    public DelayConfig(long delayMillis, boolean mainThread) {
        this.delayMillis = delayMillis;
        this.mainThread = mainThread;
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    public boolean isMainThread() {
        return mainThread;
    }
}
