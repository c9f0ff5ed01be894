/*
 * A Dagger factory for INetworkMonitor. Each get first pulls a Context from contextProvider and
 * then passes it to CoreModule.networkMonitor, so every call yields a new NetworkMonitor unless
 * the module call is redirected.
 */
package com.ss.android.ugc.core.di;

import android.content.Context;

import com.ss.android.ugc.core.depend.network.INetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_NetworkMonitorFactory implements Factory<INetworkMonitor> {
    private final Provider<Context> contextProvider;
    private final CoreModule module;

    @Override
    public INetworkMonitor get() {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(this.module.networkMonitor(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public CoreModule_NetworkMonitorFactory(CoreModule coreModule, Provider<Context> contextProvider) {
        this.module = coreModule;
        this.contextProvider = contextProvider;
    }

    public static CoreModule_NetworkMonitorFactory create(CoreModule coreModule, Provider<Context> contextProvider) {
        return new CoreModule_NetworkMonitorFactory(coreModule, contextProvider);
    }

    /**
     * A static path for callers that already hold a Context; it skips the provider and does the
     * same null check.
     */
    public static INetworkMonitor proxyNetworkMonitor(CoreModule coreModule, Context context) {
        return Preconditions.checkNotNull(coreModule.networkMonitor(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
