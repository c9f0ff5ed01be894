/*
 * Copies three dependencies from their providers into a DiFragment's fields. injectMembers pulls a
 * value from each provider on every call, in a fixed order: user center, then view-model factory,
 * then block injectors. It passes each value to a static setter, and those setters can also be
 * called one by one. The fields are public or package-private, which is why the setters in this
 * same package can assign them directly.
 */
package com.ss.android.ugc.core.di.activity;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class DiFragment_MembersInjector implements MembersInjector<DiFragment> {
    private final Provider<Map<Class<? extends BlockContext>, Provider<MembersInjector>>> blockInjectorsProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    @Override
    public void injectMembers(DiFragment diFragment) {
        // Each get() runs at injection time, so if a provider throws here, the fields later in
        // this sequence stay unset.
        injectUserCenter(diFragment, this.userCenterProvider.get());
        injectViewModelFactory(diFragment, this.viewModelFactoryProvider.get());
        injectBlockInjectors(diFragment, this.blockInjectorsProvider.get());
    }

    /**
     * Plain assignments with no null check; a second call overwrites the earlier value.
     */
    public static void injectBlockInjectors(DiFragment diFragment, Map<Class<? extends BlockContext>, Provider<MembersInjector>> blockInjectors) {
        diFragment.blockInjectors = blockInjectors;
    }

    public static void injectUserCenter(DiFragment diFragment, IUserCenter userCenter) {
        diFragment.userCenter = userCenter;
    }

    public static void injectViewModelFactory(DiFragment diFragment, ViewModelProvider.Factory viewModelFactory) {
        diFragment.viewModelFactory = viewModelFactory;
    }

    /**
     * The argument order is userCenter, viewModelFactory, blockInjectors, which differs from the
     * field declaration order; the constructor expects the same order.
     */
    public static MembersInjector<DiFragment> create(Provider<IUserCenter> userCenterProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends BlockContext>, Provider<MembersInjector>>> blockInjectorsProvider) {
        return new DiFragment_MembersInjector(userCenterProvider, viewModelFactoryProvider, blockInjectorsProvider);
    }

    public DiFragment_MembersInjector(Provider<IUserCenter> userCenterProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends BlockContext>, Provider<MembersInjector>>> blockInjectorsProvider) {
        this.userCenterProvider = userCenterProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
    }
}
