/*
 * Builds a new AppUpdaterImpl on each get(), taking the Context, AppContext and ActivityMonitor
 * from their providers at that moment rather than when the factory is made. The constructor
 * registers with UpdateHelper and subscribes to resume events, so every get() repeats those side
 * effects. Keeping a single instance is up to the injector's scoping.
 */
package com.ss.android.ugc.core.depend.update.updater;

import android.content.Context;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdaterImpl_Factory implements Factory<AppUpdaterImpl> {
    private final Provider<ActivityMonitor> activityMonitorProvider;
    private final Provider<AppContext> appContextProvider;
    private final Provider<Context> contextProvider;

    @Override
    public AppUpdaterImpl get() {
        // The providers are passed in the AppUpdaterImpl constructor's order: context, app
        // context, then the monitor.
        return new AppUpdaterImpl(this.contextProvider.get(), this.appContextProvider.get(), this.activityMonitorProvider.get());
    }

    public AppUpdaterImpl_Factory(Provider<Context> contextProvider, Provider<AppContext> appContextProvider, Provider<ActivityMonitor> activityMonitorProvider) {
        this.contextProvider = contextProvider;
        this.appContextProvider = appContextProvider;
        this.activityMonitorProvider = activityMonitorProvider;
    }

    public static AppUpdaterImpl_Factory create(Provider<Context> contextProvider, Provider<AppContext> appContextProvider, Provider<ActivityMonitor> activityMonitorProvider) {
        return new AppUpdaterImpl_Factory(contextProvider, appContextProvider, activityMonitorProvider);
    }
}
