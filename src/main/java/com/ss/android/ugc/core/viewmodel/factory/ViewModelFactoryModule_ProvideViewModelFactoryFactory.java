/*
 * Dagger factory for the ViewModelProvider.Factory binding. create and the constructor only store
 * the module and the map provider, and nothing is resolved until get. get then reads the creators
 * map from creatorsProvider and passes it to provideViewModelFactory, so every call builds a
 * separate ViewModelFactory. The static proxy skips the providers for callers that already hold
 * the module and the map, and both paths null-check the result.
 */
package com.ss.android.ugc.core.viewmodel.factory;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;
    private final ViewModelFactoryModule module;

    @Override
    public ViewModelProvider.Factory get() {
        return Preconditions.checkNotNull(this.module.provideViewModelFactory(this.creatorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ViewModelFactoryModule_ProvideViewModelFactoryFactory(ViewModelFactoryModule module, Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        this.module = module;
        this.creatorsProvider = creatorsProvider;
    }

    public static ViewModelFactoryModule_ProvideViewModelFactoryFactory create(ViewModelFactoryModule module, Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        return new ViewModelFactoryModule_ProvideViewModelFactoryFactory(module, creatorsProvider);
    }

    public static ViewModelProvider.Factory proxyProvideViewModelFactory(ViewModelFactoryModule instance, Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        return Preconditions.checkNotNull(instance.provideViewModelFactory(creators), "Cannot return null from a non-@Nullable @Provides method");
    }
}
