package com.ss.android.ugc.core.di.activity;

import android.support.v4.app.Fragment;

import com.ss.android.ugc.core.annotation.IgnoreStyleCheck;
import com.ss.android.ugc.core.ui.BaseActivity;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * An activity that AppInjector injects when it is created; the Injectable fragments it hosts are
 * injected through its fragment injector.
 */
public class InjectableActivity extends BaseActivity implements HasSupportFragmentInjector {
    @Inject
    @IgnoreStyleCheck
    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return this.fragmentInjector;
    }
}
