/*
 * Exposes HostCombinationModule.apiHook() as a Dagger Factory. Both get() and the static
 * proxyApiHook call the module and refuse null: get() uses the stored module, while proxyApiHook
 * uses one passed in.
 */
package com.ss.android.ugc.core.depend.host;

import com.bytedance.ies.api.ApiHook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostCombinationModule_ApiHookFactory implements Factory<ApiHook> {
    private final HostCombinationModule module;

    @Override
    public ApiHook get() {
        return Preconditions.checkNotNull(this.module.apiHook(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public HostCombinationModule_ApiHookFactory(HostCombinationModule module) {
        this.module = module;
    }

    public static HostCombinationModule_ApiHookFactory create(HostCombinationModule module) {
        return new HostCombinationModule_ApiHookFactory(module);
    }

    /**
     * Needs no factory instance; a null instance argument throws NullPointerException at the
     * method call.
     */
    public static ApiHook proxyApiHook(HostCombinationModule instance) {
        return Preconditions.checkNotNull(instance.apiHook(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
