/*
 * Declares the app's root component: members injection for the application and for both boot
 * runtimes, the network monitor, and a builder that takes the application and three modules before
 * build(). It also takes the graph views of the four interfaces it extends.
 */
package com.ss.android.ugc.live.di;

import android.app.Application;

import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.core.di.CombinationGraph;
import com.ss.android.ugc.core.di.CoreModule;
import com.ss.android.ugc.live.LiteApplication;
import com.ss.android.ugc.live.app.launch.main.MainProcessBootRuntime;
import com.ss.android.ugc.live.app.launch.runtime.SubProcessBootRuntime;
import com.ss.android.ugc.live.app.runtime.RuntimeModule;
import com.ss.android.ugc.live.di.module.AppModule;
import com.ss.plugin.graph.PluginGraph;
import com.ss.share.di.ShareGraph;

/**
 * The app's graph. Graph.init() takes it; every graph view of the app (combinationGraph(),
 * depends(), Graph.binding(...)) is this one component. DaggerAppComponent builds it.
 */
public interface AppComponent extends CombinationGraph, com.ss.di.component.AppComponent, PluginGraph, ShareGraph {
    void inject(LiteApplication application);

    void inject(MainProcessBootRuntime runtime);

    void inject(SubProcessBootRuntime runtime);

    INetworkMonitor networkMonitor();

    /**
     * In DaggerAppComponent, build() requires the application, the core module and the runtime
     * module. The app module may be left unset, in which case a default one is made.
     */
    interface Builder {
        Builder application(Application application);

        Builder setAppModule(AppModule appModule);

        Builder setCoreModule(CoreModule coreModule);

        Builder setRuntimeModule(RuntimeModule runtimeModule);

        AppComponent build();
    }
}
