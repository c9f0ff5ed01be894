package com.ss.android.ugc.live.app.launch.main;

import android.app.Application;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.horn.Horn;
import com.ss.android.ugc.live.app.launch.initialization.HornApp;
import com.ss.android.ugc.live.app.launch.initialization.LaunchBootstrap;
import com.ss.android.ugc.live.app.launch.initialization.LaunchTaskPool;
import com.ss.android.ugc.live.app.launch.initialization.tasks.WebSocketTask;
import com.ss.android.ugc.live.app.launch.runtime.BootRuntime;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * The main process: after the graph exists it hooks the web socket answers in once the first
 * activity shows (or boot finishes).
 */
public class MainProcessBootRuntime implements BootRuntime {
    @Inject
    Lazy<IWSMessageManager> wsMessageManager;

    @Override
    public void recruitTasksBeforeDagger(Application application, LaunchBootstrap bootstrap, LaunchTaskPool pool) {
    }

    @Override
    public void recruitTasksAfterDagger(Application application, LaunchBootstrap bootstrap, LaunchTaskPool pool) {
        if (wsMessageManager != null) {
            bootstrap.horn().register(HornApp.STAGE_ANY_ACTIVITY_OR_BOOT_FINISH, Horn.PRIORITY_MAIN,
                    pool.add(new WebSocketTask(wsMessageManager)));
        }
    }
}
