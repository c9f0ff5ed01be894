/*
 * Hands Dagger the Retrofit from HostCombinationModule.retrofit(). get() works on the module
 * stored by the constructor and proxyRetrofit on a module passed in; neither keeps the result.
 */
package com.ss.android.ugc.core.depend.host;

import com.bytedance.retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostCombinationModule_RetrofitFactory implements Factory<Retrofit> {
    private final HostCombinationModule module;

    @Override
    public Retrofit get() {
        // A null Retrofit stops here with a NullPointerException rather than being injected.
        return Preconditions.checkNotNull(this.module.retrofit(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public HostCombinationModule_RetrofitFactory(HostCombinationModule module) {
        this.module = module;
    }

    public static HostCombinationModule_RetrofitFactory create(HostCombinationModule module) {
        return new HostCombinationModule_RetrofitFactory(module);
    }

    public static Retrofit proxyRetrofit(HostCombinationModule instance) {
        return Preconditions.checkNotNull(instance.retrofit(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
