package com.ss.android.ugc.core.di.activity;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.annotation.IgnoreStyleCheck;
import com.ss.android.ugc.core.ui.BaseActivity;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Base of the injected activities. AppInjector injects it when it is created (it is a
 * HasSupportFragmentInjector); its fragments are injected through the dispatching injector. The
 * members are lazy so an activity that never asks for them does not build them.
 */
public class DiAppCompatActivity extends BaseActivity implements HasSupportFragmentInjector {
    @Inject
    @IgnoreStyleCheck
    public Lazy<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjector;
    @Inject
    @IgnoreStyleCheck
    public Lazy<ViewModelProvider.Factory> viewModelFactory;
    @Inject
    @IgnoreStyleCheck
    public Lazy<Map<Class<? extends BlockContext>, Provider<MembersInjector>>> blockInjectors;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return this.dispatchingAndroidInjector.get();
    }

    public ViewModelProvider.Factory getViewModelFactory() {
        return this.viewModelFactory.get();
    }

    public Map<Class<? extends BlockContext>, Provider<MembersInjector>> getBlockInjectors() {
        return this.blockInjectors.get();
    }

    public <T extends ViewModel> T getViewModel(Class<T> cls) {
        return ViewModelProviders.of(this, getViewModelFactory()).get(cls);
    }
}
