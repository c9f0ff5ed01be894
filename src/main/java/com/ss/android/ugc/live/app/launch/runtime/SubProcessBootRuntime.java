package com.ss.android.ugc.live.app.launch.runtime;

import android.app.Application;

import com.ss.android.ugc.live.app.launch.initialization.LaunchBootstrap;
import com.ss.android.ugc.live.app.launch.initialization.LaunchTaskPool;

/**
 * Push, plugin and tool processes: they show no feed and open no socket, so they recruit no
 * launch tasks of their own; their stages still fire.
 */
public class SubProcessBootRuntime implements BootRuntime {
    @Override
    public void recruitTasksBeforeDagger(Application application, LaunchBootstrap bootstrap, LaunchTaskPool pool) {
    }

    @Override
    public void recruitTasksAfterDagger(Application application, LaunchBootstrap bootstrap, LaunchTaskPool pool) {
    }
}
