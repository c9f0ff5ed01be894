/*
 * Dagger members injector for SingleFragmentActivity. It holds one provider for each dependency of
 * the DiAppCompatActivity base class, and injectMembers hands each one to that class's static
 * inject methods. Every dependency is wrapped with DoubleCheck.lazy, so nothing is resolved at
 * injection time: each Lazy asks its provider on the first get() and returns the cached value
 * afterwards.
 */
package com.ss.android.ugc.core.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class SingleFragmentActivity_MembersInjector implements MembersInjector<SingleFragmentActivity> {
    private final Provider<Map<Class<? extends BlockContext>, Provider<MembersInjector>>> blockInjectorsProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Static factory with the same argument order as the constructor: dispatching injector,
     * view-model factory, block injectors.
     */
    public static MembersInjector<SingleFragmentActivity> create(Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends BlockContext>, Provider<MembersInjector>>> blockInjectorsProvider) {
        return new SingleFragmentActivity_MembersInjector(dispatchingAndroidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider);
    }

    /**
     * A new Lazy is built on each call, so separately injected activities never share a Lazy;
     * whether they share the value depends on the provider's own scoping.
     */
    public void injectMembers(SingleFragmentActivity singleFragmentActivity) {
        DiAppCompatActivity_MembersInjector.injectDispatchingAndroidInjector(singleFragmentActivity, DoubleCheck.lazy(this.dispatchingAndroidInjectorProvider));
        DiAppCompatActivity_MembersInjector.injectViewModelFactory(singleFragmentActivity, DoubleCheck.lazy(this.viewModelFactoryProvider));
        DiAppCompatActivity_MembersInjector.injectBlockInjectors(singleFragmentActivity, DoubleCheck.lazy(this.blockInjectorsProvider));
    }

    public SingleFragmentActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends BlockContext>, Provider<MembersInjector>>> blockInjectorsProvider) {
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
    }
}
