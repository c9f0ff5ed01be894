/*
 * Forwards Dagger's requests for Gson to HostCombinationModule.gson(), using the module held in a
 * final field.
 */
package com.ss.android.ugc.core.depend.host;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostCombinationModule_GsonFactory implements Factory<Gson> {
    private final HostCombinationModule module;

    @Override
    public Gson get() {
        // Called afresh on each get(), so whether the same Gson comes back depends on the module;
        // null becomes a NullPointerException.
        return Preconditions.checkNotNull(this.module.gson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public HostCombinationModule_GsonFactory(HostCombinationModule module) {
        this.module = module;
    }

    public static HostCombinationModule_GsonFactory create(HostCombinationModule module) {
        return new HostCombinationModule_GsonFactory(module);
    }

    /**
     * Applies the same null check to a module supplied by the caller.
     */
    public static Gson proxyGson(HostCombinationModule instance) {
        return Preconditions.checkNotNull(instance.gson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
