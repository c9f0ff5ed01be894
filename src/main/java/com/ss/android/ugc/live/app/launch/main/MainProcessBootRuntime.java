package com.ss.android.ugc.live.app.launch.main;

import android.app.Application;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.horn.Horn;
import com.ss.android.ugc.live.app.launch.initialization.HornApp;
import com.ss.android.ugc.live.app.launch.initialization.LaunchBootstrap;
import com.ss.android.ugc.live.app.launch.initialization.LaunchTaskPool;
import com.ss.android.ugc.live.app.launch.initialization.tasks.WebSocketTask;
import com.ss.android.ugc.live.app.launch.runtime.BootRuntime;
import com.ss.android.ugc.live.setting.api.SettingApi;

import org.json.JSONObject;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * The main process: after the graph exists it asks the server for the app's settings, and hooks the
 * web socket answers in once the first activity shows (or boot finishes).
 */
public class MainProcessBootRuntime implements BootRuntime {
    @Inject
    Lazy<IWSMessageManager> wsMessageManager;

    @Override
    public void recruitTasksBeforeDagger(Application application, LaunchBootstrap bootstrap, LaunchTaskPool pool) {
    }

    @Override
    public void recruitTasksAfterDagger(Application application, LaunchBootstrap bootstrap, LaunchTaskPool pool) {
        // Off the main thread; the answer goes to SettingUtil and the settings' listeners. A failed
        // fetch keeps the settings held (the defaults on a first launch).
        ISettingService settingService = bootstrap.settingService();
        bootstrap.horn().register(HornApp.STAGE_APP_CREATE_END, Horn.PRIORITY_BACKGROUND, pool.add(() ->
                Graph.depends().retrofit().create(SettingApi.class).getSetting().subscribe(
                        response -> settingService.onSettingsLoaded(new JSONObject(response.data.toString())), error -> {
                        })));
        if (wsMessageManager != null) {
            bootstrap.horn().register(HornApp.STAGE_ANY_ACTIVITY_OR_BOOT_FINISH, Horn.PRIORITY_MAIN,
                    pool.add(new WebSocketTask(wsMessageManager)));
        }
    }
}
