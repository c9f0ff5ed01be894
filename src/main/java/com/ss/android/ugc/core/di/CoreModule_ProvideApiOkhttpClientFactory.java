/*
 * A Dagger factory for the client built by CoreModule.provideApiOkhttpClient. get resolves a
 * Context and then a Dns from their providers and passes both to the module method.
 */
package com.ss.android.ugc.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public final class CoreModule_ProvideApiOkhttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<Context> contextProvider;
    private final Provider<Dns> dnsProvider;
    private final CoreModule module;

    @Override
    public OkHttpClient get() {
        // Each get builds a new client with its own connection pool, because the module method
        // creates a fresh builder every time; a null result throws NullPointerException.
        return Preconditions.checkNotNull(this.module.provideApiOkhttpClient(this.contextProvider.get(), this.dnsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CoreModule_ProvideApiOkhttpClientFactory create(CoreModule coreModule, Provider<Context> contextProvider, Provider<Dns> dnsProvider) {
        return new CoreModule_ProvideApiOkhttpClientFactory(coreModule, contextProvider, dnsProvider);
    }

    public CoreModule_ProvideApiOkhttpClientFactory(CoreModule coreModule, Provider<Context> contextProvider, Provider<Dns> dnsProvider) {
        this.module = coreModule;
        this.contextProvider = contextProvider;
        this.dnsProvider = dnsProvider;
    }

    /**
     * A static variant for callers that already hold the Context and Dns, with the same null
     * check.
     */
    public static OkHttpClient proxyProvideApiOkhttpClient(CoreModule coreModule, Context context, Dns dns) {
        return Preconditions.checkNotNull(coreModule.provideApiOkhttpClient(context, dns), "Cannot return null from a non-@Nullable @Provides method");
    }
}
