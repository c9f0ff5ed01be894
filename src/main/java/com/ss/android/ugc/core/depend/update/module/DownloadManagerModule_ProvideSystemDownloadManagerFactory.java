/*
 * Adapts DownloadManagerModule.provideSystemDownloadManager to Dagger's Factory for
 * ISystemDownloadManager. get() forwards to the static proxy method, which calls the module on
 * every request with no caching.
 */
package com.ss.android.ugc.core.depend.update.module;

import com.ss.android.ugc.core.depend.update.ISystemDownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadManagerModule_ProvideSystemDownloadManagerFactory implements Factory<ISystemDownloadManager> {
    private final DownloadManagerModule module;

    @Override
    public ISystemDownloadManager get() {
        return proxyProvideSystemDownloadManager(this.module);
    }

    public DownloadManagerModule_ProvideSystemDownloadManagerFactory(DownloadManagerModule download_manager_module) {
        this.module = download_manager_module;
    }

    public static DownloadManagerModule_ProvideSystemDownloadManagerFactory create(DownloadManagerModule download_manager_module) {
        return new DownloadManagerModule_ProvideSystemDownloadManagerFactory(download_manager_module);
    }

    /**
     * Usable without a factory instance; Preconditions.checkNotNull throws NullPointerException
     * with this message when the module returns null.
     */
    public static ISystemDownloadManager proxyProvideSystemDownloadManager(DownloadManagerModule download_manager_module) {
        return Preconditions.checkNotNull(download_manager_module.provideSystemDownloadManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
