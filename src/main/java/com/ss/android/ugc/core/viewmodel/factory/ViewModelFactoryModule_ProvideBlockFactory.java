/*
 * Dagger factory exposing ViewModelFactoryModule.provideBlock as a provider. Both the instance get
 * and the static proxy call the module method and pass the result through
 * Preconditions.checkNotNull, which throws NullPointerException with the given message when that
 * result is null.
 */
package com.ss.android.ugc.core.viewmodel.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelFactoryModule_ProvideBlockFactory implements Factory<MembersInjector> {
    private final ViewModelFactoryModule module;

    @Override
    public MembersInjector get() {
        return Preconditions.checkNotNull(this.module.provideBlock(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ViewModelFactoryModule_ProvideBlockFactory(ViewModelFactoryModule module) {
        this.module = module;
    }

    public static ViewModelFactoryModule_ProvideBlockFactory create(ViewModelFactoryModule module) {
        return new ViewModelFactoryModule_ProvideBlockFactory(module);
    }

    public static MembersInjector proxyProvideBlock(ViewModelFactoryModule instance) {
        return Preconditions.checkNotNull(instance.provideBlock(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
