/*
 * Feeds HostCombinationModule.context() into Dagger as a Factory<Context>, re-invoking the module
 * on every get() and rejecting a null Context.
 */
package com.ss.android.ugc.core.depend.host;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostCombinationModule_ContextFactory implements Factory<Context> {
    private final HostCombinationModule module;

    @Override
    public Context get() {
        // checkNotNull throws NullPointerException with this message when context() returns null,
        // so a null Context is never handed to a dependent.
        return Preconditions.checkNotNull(this.module.context(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public HostCombinationModule_ContextFactory(HostCombinationModule module) {
        this.module = module;
    }

    public static HostCombinationModule_ContextFactory create(HostCombinationModule module) {
        return new HostCombinationModule_ContextFactory(module);
    }

    public static Context proxyContext(HostCombinationModule instance) {
        return Preconditions.checkNotNull(instance.context(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
