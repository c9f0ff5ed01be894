package com.bytedance.frameworks.plugin.am;

/**
 * Whether the host is being kept alive for plugin components running in stub processes. Keeping
 * a process alive is the system's business; this build only records the request.
 */
final class KeepAlive {
    private static volatile boolean started;

    private KeepAlive() {
    }

    static void start() {
        started = true;
    }

    static void stop() {
        started = false;
    }
}
