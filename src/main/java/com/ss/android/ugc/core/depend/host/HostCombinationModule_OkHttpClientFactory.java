/*
 * Adapts HostCombinationModule.okHttpClient() to Dagger's Factory<OkHttpClient>. It is kept apart
 * from the IHttpClient factory in this package because the module serves the two types from
 * different accessors.
 */
package com.ss.android.ugc.core.depend.host;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HostCombinationModule_OkHttpClientFactory implements Factory<OkHttpClient> {
    private final HostCombinationModule module;

    @Override
    public OkHttpClient get() {
        // Re-runs okHttpClient() each time without storing the result; checkNotNull throws
        // NullPointerException with this message on null.
        return Preconditions.checkNotNull(this.module.okHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public HostCombinationModule_OkHttpClientFactory(HostCombinationModule module) {
        this.module = module;
    }

    public static HostCombinationModule_OkHttpClientFactory create(HostCombinationModule module) {
        return new HostCombinationModule_OkHttpClientFactory(module);
    }

    public static OkHttpClient proxyOkHttpClient(HostCombinationModule instance) {
        return Preconditions.checkNotNull(instance.okHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
