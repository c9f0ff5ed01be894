package com.ss.android.ugc.live.app.launch.runtime;

import android.app.Application;

import com.ss.android.ugc.live.app.launch.initialization.LaunchBootstrap;
import com.ss.android.ugc.live.app.launch.initialization.LaunchTaskPool;

/**
 * What one kind of process recruits for its launch: tasks that need no graph (before Dagger) and
 * tasks that take injected services (after the graph has injected the runtime).
 */
public interface BootRuntime {
    void recruitTasksBeforeDagger(Application application, LaunchBootstrap bootstrap, LaunchTaskPool pool);

    void recruitTasksAfterDagger(Application application, LaunchBootstrap bootstrap, LaunchTaskPool pool);
}
