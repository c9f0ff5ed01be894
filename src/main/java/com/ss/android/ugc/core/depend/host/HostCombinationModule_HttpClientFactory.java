/*
 * Supplies IHttpClient to Dagger by calling HostCombinationModule.httpClient(). create wraps a
 * module in a new factory, and proxyHttpClient calls a given module directly.
 */
package com.ss.android.ugc.core.depend.host;

import com.ss.android.common.http.IHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostCombinationModule_HttpClientFactory implements Factory<IHttpClient> {
    private final HostCombinationModule module;

    @Override
    public IHttpClient get() {
        // Each get() delegates anew; a null IHttpClient from the module throws
        // NullPointerException carrying this message.
        return Preconditions.checkNotNull(this.module.httpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public HostCombinationModule_HttpClientFactory(HostCombinationModule module) {
        this.module = module;
    }

    public static HostCombinationModule_HttpClientFactory create(HostCombinationModule module) {
        return new HostCombinationModule_HttpClientFactory(module);
    }

    public static IHttpClient proxyHttpClient(HostCombinationModule instance) {
        return Preconditions.checkNotNull(instance.httpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
