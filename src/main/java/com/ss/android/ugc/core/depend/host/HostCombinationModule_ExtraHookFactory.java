/*
 * Lets Dagger obtain an ExtraHook from HostCombinationModule.extraHook() through Factory.get(), or
 * through the static proxyExtraHook without building a factory. Both paths null-check the result.
 */
package com.ss.android.ugc.core.depend.host;

import com.ss.android.ugc.core.network.hooks.ExtraHook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostCombinationModule_ExtraHookFactory implements Factory<ExtraHook> {
    private final HostCombinationModule module;

    @Override
    public ExtraHook get() {
        // No caching: every get() calls extraHook() on the stored module, and a null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.extraHook(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public HostCombinationModule_ExtraHookFactory(HostCombinationModule module) {
        this.module = module;
    }

    public static HostCombinationModule_ExtraHookFactory create(HostCombinationModule module) {
        return new HostCombinationModule_ExtraHookFactory(module);
    }

    public static ExtraHook proxyExtraHook(HostCombinationModule instance) {
        return Preconditions.checkNotNull(instance.extraHook(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
