/*
 * Dagger factory for the AndroidViewModel binding. get fetches the Application from appProvider at
 * call time and hands it to provideViewModel, so each call yields a new instance. The static proxy
 * does the same for a caller that already holds the module and the application, and both paths
 * null-check the result.
 */
package com.ss.android.ugc.core.viewmodel.factory;

import android.app.Application;
import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelFactoryModule_ProvideViewModelFactory implements Factory<ViewModel> {
    private final Provider<Application> appProvider;
    private final ViewModelFactoryModule module;

    @Override
    public ViewModel get() {
        return Preconditions.checkNotNull(this.module.provideViewModel(this.appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ViewModelFactoryModule_ProvideViewModelFactory(ViewModelFactoryModule module, Provider<Application> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    public static ViewModelFactoryModule_ProvideViewModelFactory create(ViewModelFactoryModule module, Provider<Application> appProvider) {
        return new ViewModelFactoryModule_ProvideViewModelFactory(module, appProvider);
    }

    public static ViewModel proxyProvideViewModel(ViewModelFactoryModule instance, Application app) {
        return Preconditions.checkNotNull(instance.provideViewModel(app), "Cannot return null from a non-@Nullable @Provides method");
    }
}
