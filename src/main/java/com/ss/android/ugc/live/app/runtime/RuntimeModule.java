/*
 * Serves objects that were built before the graph existed. The same LaunchBootstrap instance
 * answers both as LaunchBootstrap and as BootService, so AppRuntime's stage calls and the boot
 * queue share one flag.
 */
package com.ss.android.ugc.live.app.runtime;

import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.live.app.launch.initialization.LaunchBootstrap;
import com.ss.android.ugc.live.app.launch.initialization.LaunchTaskPool;

/**
 * Hands the graph the launch objects that LiteApplication made before the graph existed.
 */
public class RuntimeModule {
    private final LaunchBootstrap bootstrap;
    private final LaunchTaskPool taskPool;

    public RuntimeModule(LaunchBootstrap bootstrap, LaunchTaskPool taskPool) {
        this.bootstrap = bootstrap;
        this.taskPool = taskPool;
    }

    public LaunchBootstrap provideLaunchBootstrap() {
        return bootstrap;
    }

    public BootService provideBootService() {
        return bootstrap;
    }

    public LaunchTaskPool provideLaunchTaskPool() {
        return taskPool;
    }

    /**
     * Builds a new AppRuntime on each call, around whatever BootService the graph passes in.
     */
    public AppRuntime provideAppRuntime(BootService bootService) {
        return new AppRuntime(bootService);
    }
}
