/*
 * Turns HostCombinationModule.application() into a Dagger Factory<Application>. get() uses the
 * module captured by the constructor and proxyApplication uses a caller-supplied module; both fail
 * fast on null.
 */
package com.ss.android.ugc.core.depend.host;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostCombinationModule_ApplicationFactory implements Factory<Application> {
    private final HostCombinationModule module;

    @Override
    public Application get() {
        // Each call reaches the module, and through it the graph, again; a null Application throws
        // NullPointerException here.
        return Preconditions.checkNotNull(this.module.application(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public HostCombinationModule_ApplicationFactory(HostCombinationModule module) {
        this.module = module;
    }

    public static HostCombinationModule_ApplicationFactory create(HostCombinationModule module) {
        return new HostCombinationModule_ApplicationFactory(module);
    }

    public static Application proxyApplication(HostCombinationModule instance) {
        return Preconditions.checkNotNull(instance.application(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
