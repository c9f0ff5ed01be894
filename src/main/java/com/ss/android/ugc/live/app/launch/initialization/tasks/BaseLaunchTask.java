package com.ss.android.ugc.live.app.launch.initialization.tasks;

import com.ss.android.ugc.horn.HornTask;

/**
 * A launch task that can also be handed to any executor as a Runnable.
 */
public abstract class BaseLaunchTask implements HornTask, Runnable {
    @Override
    public void run() {
        execute();
    }
}
