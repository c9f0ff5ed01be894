/*
 * Bridges HostCombinationModule.appUpdater() to Dagger's Factory<IAppUpdater>. create serves as
 * the static constructor, and proxyAppUpdater is a factory-free call on any module instance.
 */
package com.ss.android.ugc.core.depend.host;

import com.ss.android.ugc.core.depend.update.IAppUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostCombinationModule_AppUpdaterFactory implements Factory<IAppUpdater> {
    private final HostCombinationModule module;

    @Override
    public IAppUpdater get() {
        // Delegates on each call with no memoizing; a null IAppUpdater from the module fails here
        // as a NullPointerException.
        return Preconditions.checkNotNull(this.module.appUpdater(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public HostCombinationModule_AppUpdaterFactory(HostCombinationModule module) {
        this.module = module;
    }

    public static HostCombinationModule_AppUpdaterFactory create(HostCombinationModule module) {
        return new HostCombinationModule_AppUpdaterFactory(module);
    }

    public static IAppUpdater proxyAppUpdater(HostCombinationModule instance) {
        return Preconditions.checkNotNull(instance.appUpdater(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
