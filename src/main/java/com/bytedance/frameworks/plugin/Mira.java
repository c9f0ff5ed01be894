package com.bytedance.frameworks.plugin;

/**
 * Entry of the Mira plugin framework: its debug switch and the listener of install results.
 */
public final class Mira {
    private static volatile boolean debug;
    private static volatile MiraEventListener eventListener;

    private Mira() {
    }

    public static void setDebug(boolean debug) {
        Mira.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setMiraEventListener(MiraEventListener listener) {
        eventListener = listener;
    }

    /** Tells the listener, if any, how an install ended. */
    public static void notifyInstallResult(String packageName, boolean success) {
        MiraEventListener listener = eventListener;
        if (listener != null) {
            listener.onPluginInstallResult(packageName, success);
        }
    }

    public static void notifyError(String message, Throwable e) {
        MiraEventListener listener = eventListener;
        if (listener != null) {
            listener.onError(message, e);
        }
    }
}
