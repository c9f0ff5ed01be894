/*
 * Adapts DownloadManagerModule.provideInsideDownloadManager to Dagger's Factory so the injector
 * can obtain an IInsideDownloadManager. get() delegates to the static proxy method, which calls
 * the module and checks the result for null. The factory caches nothing, so each get() calls the
 * module again.
 */
package com.ss.android.ugc.core.depend.update.module;

import com.ss.android.ugc.core.depend.update.IInsideDownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadManagerModule_ProvideInsideDownloadManagerFactory implements Factory<IInsideDownloadManager> {
    private final DownloadManagerModule module;

    @Override
    public IInsideDownloadManager get() {
        return proxyProvideInsideDownloadManager(this.module);
    }

    public DownloadManagerModule_ProvideInsideDownloadManagerFactory(DownloadManagerModule download_manager_module) {
        this.module = download_manager_module;
    }

    public static DownloadManagerModule_ProvideInsideDownloadManagerFactory create(DownloadManagerModule download_manager_module) {
        return new DownloadManagerModule_ProvideInsideDownloadManagerFactory(download_manager_module);
    }

    /**
     * Can also be called without a factory instance; a null from the module becomes a
     * NullPointerException with the given message.
     */
    public static IInsideDownloadManager proxyProvideInsideDownloadManager(DownloadManagerModule download_manager_module) {
        return Preconditions.checkNotNull(download_manager_module.provideInsideDownloadManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
