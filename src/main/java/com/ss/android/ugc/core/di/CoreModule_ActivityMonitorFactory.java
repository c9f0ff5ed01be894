/*
 * A Dagger factory that supplies ActivityMonitor by calling CoreModule.activityMonitor on every
 * get; a null result is rejected with the given message.
 */
package com.ss.android.ugc.core.di;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ActivityMonitorFactory implements Factory<ActivityMonitor> {
    private final CoreModule module;

    @Override
    public ActivityMonitor get() {
        return Preconditions.checkNotNull(this.module.activityMonitor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public CoreModule_ActivityMonitorFactory(CoreModule coreModule) {
        this.module = coreModule;
    }

    public static CoreModule_ActivityMonitorFactory create(CoreModule coreModule) {
        return new CoreModule_ActivityMonitorFactory(coreModule);
    }

    /**
     * The same null-checked call made statically, without creating a factory instance.
     */
    public static ActivityMonitor proxyActivityMonitor(CoreModule coreModule) {
        return Preconditions.checkNotNull(coreModule.activityMonitor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
