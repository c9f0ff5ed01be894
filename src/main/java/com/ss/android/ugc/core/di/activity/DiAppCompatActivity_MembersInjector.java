/*
 * Fills the three lazy fields of DiAppCompatActivity from providers given at construction.
 * injectMembers wraps each provider in DoubleCheck.lazy, so a value is fetched only on the first
 * get() and is then kept by that Lazy. It writes each Lazy through the public static setters,
 * which injectors of subclasses can call directly on the same fields.
 */
package com.ss.android.ugc.core.di.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.ss.android.lightblock.BlockContext;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

/**
 * Sets the three lazy members of DiAppCompatActivity; the static setters serve subclass
 * injectors too.
 */
public final class DiAppCompatActivity_MembersInjector implements MembersInjector<DiAppCompatActivity> {
    /**
     * The providers are held unwrapped, and each injectMembers call wraps them in new Lazy
     * objects, so caching is per activity instance unless the provider itself is scoped.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Map<Class<? extends BlockContext>, Provider<MembersInjector>>> blockInjectorsProvider;

    public DiAppCompatActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends BlockContext>, Provider<MembersInjector>>> blockInjectorsProvider) {
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
    }

    /**
     * A static factory that does nothing beyond the constructor.
     */
    public static MembersInjector<DiAppCompatActivity> create(Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends BlockContext>, Provider<MembersInjector>>> blockInjectorsProvider) {
        return new DiAppCompatActivity_MembersInjector(dispatchingAndroidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider);
    }

    @Override
    public void injectMembers(DiAppCompatActivity instance) {
        // Nothing is built here: each call only stores a Lazy, so the order of the three does not
        // matter, and a provider first runs when the activity calls get() on its field.
        injectDispatchingAndroidInjector(instance, DoubleCheck.lazy(this.dispatchingAndroidInjectorProvider));
        injectViewModelFactory(instance, DoubleCheck.lazy(this.viewModelFactoryProvider));
        injectBlockInjectors(instance, DoubleCheck.lazy(this.blockInjectorsProvider));
    }

    public static void injectDispatchingAndroidInjector(DiAppCompatActivity instance, Lazy<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }

    public static void injectViewModelFactory(DiAppCompatActivity instance, Lazy<ViewModelProvider.Factory> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectBlockInjectors(DiAppCompatActivity instance, Lazy<Map<Class<? extends BlockContext>, Provider<MembersInjector>>> blockInjectors) {
        instance.blockInjectors = blockInjectors;
    }
}
