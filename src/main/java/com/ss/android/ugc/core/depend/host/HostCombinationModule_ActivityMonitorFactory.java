/*
 * Wraps one HostCombinationModule so Dagger can request an ActivityMonitor through Factory.get().
 * Nothing is cached, so each get() calls activityMonitor() again and may yield a different object
 * if the module does.
 */
package com.ss.android.ugc.core.depend.host;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostCombinationModule_ActivityMonitorFactory implements Factory<ActivityMonitor> {
    private final HostCombinationModule module;

    @Override
    public ActivityMonitor get() {
        // A null from the module becomes a NullPointerException carrying this message instead of a
        // null injection.
        return Preconditions.checkNotNull(this.module.activityMonitor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public HostCombinationModule_ActivityMonitorFactory(HostCombinationModule module) {
        this.module = module;
    }

    public static HostCombinationModule_ActivityMonitorFactory create(HostCombinationModule module) {
        return new HostCombinationModule_ActivityMonitorFactory(module);
    }

    public static ActivityMonitor proxyActivityMonitor(HostCombinationModule instance) {
        return Preconditions.checkNotNull(instance.activityMonitor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
