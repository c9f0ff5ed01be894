/*
 * Provides AppContext to Dagger by forwarding to HostCombinationModule.appContext(). The module is
 * fixed at construction, and every get() repeats the call rather than storing its result.
 */
package com.ss.android.ugc.core.depend.host;

import com.ss.android.common.AppContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostCombinationModule_AppContextFactory implements Factory<AppContext> {
    private final HostCombinationModule module;

    @Override
    public AppContext get() {
        // checkNotNull returns the value unchanged when present and throws NullPointerException
        // with this message when the module gives null.
        return Preconditions.checkNotNull(this.module.appContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public HostCombinationModule_AppContextFactory(HostCombinationModule module) {
        this.module = module;
    }

    public static HostCombinationModule_AppContextFactory create(HostCombinationModule module) {
        return new HostCombinationModule_AppContextFactory(module);
    }

    public static AppContext proxyAppContext(HostCombinationModule instance) {
        return Preconditions.checkNotNull(instance.appContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
