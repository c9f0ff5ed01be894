package com.ss.android.ugc.live.di.module;

import android.content.Context;

import com.bytedance.ies.api.ApiHook;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.app.IHostApp;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.network.hooks.ExtraHook;
import com.ss.android.ugc.live.app.HostApp;
import com.ss.android.ugc.live.app.LiveAppContext;
import com.ss.android.ugc.live.app.ServerTimeHook;
import com.ss.android.ugc.live.app.launch.LaunchMonitor;

/**
 * The app-level objects of the graph that belong to the host app itself.
 */
public class AppModule {

    public ILaunchMonitor provideLaunchMonitor() {
        return new LaunchMonitor();
    }

    public AppContext provideAppContext(Context context) {
        return new LiveAppContext(context);
    }

    public IHostApp provideHostApp(Context context, AppContext appContext) {
        return new HostApp(context, appContext);
    }

    /** Request URLs go out as they are; common parameters are added by the interceptors. */
    public ApiHook provideApiHook() {
        return new ApiHook();
    }

    public ExtraHook provideExtraHook() {
        return new ServerTimeHook();
    }
}
