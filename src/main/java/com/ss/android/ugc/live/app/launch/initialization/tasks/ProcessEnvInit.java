package com.ss.android.ugc.live.app.launch.initialization.tasks;

import android.content.Context;

/**
 * The first thing onCreate sets up: which kind of process this is. Later code asks here instead
 * of reading the process name again.
 */
public final class ProcessEnvInit {
    private static volatile boolean inited;
    private static volatile boolean mainProcess;
    private static volatile boolean testToolProcess;
    private static Context appContext;

    private ProcessEnvInit() {
    }

    public static void init(Context context, boolean isMainProcess, boolean isTestToolProcess) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mainProcess = isMainProcess;
        testToolProcess = isTestToolProcess;
        inited = true;
    }

    public static boolean isInited() {
        return inited;
    }

    public static boolean isMainProcess() {
        return mainProcess;
    }

    public static boolean isTestToolProcess() {
        return testToolProcess;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
