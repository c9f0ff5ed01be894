package com.ss.android.ugc.core.thread;

/**
 * The kinds of pool HSThreadPoolConfig builds; each kind picks its own queue, thread priority and
 * rejection fallback.
 */
public enum HSThreadPoolType {
    IO,
    CPU,
    BACKGROUND,
    SERIAL,
    FIXED,
    SCHEDULED
}
