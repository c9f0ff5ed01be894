/*
 * Each constructor passes its host to BlockManager, then copies the host's injector map into
 * blockInjectors and stores the host's view model factory as data. The activity constructor reads
 * both values through getters, while the two fragment constructors read the host's fields
 * directly. Apart from setup, the class only passes onActivityResult through to BlockManager.
 */
package com.ss.android.ugc.core.lightblock;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lightblock.BlockContext;
import com.ss.android.lightblock.BlockManager;
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.core.di.activity.DiDialogFragment;
import com.ss.android.ugc.core.di.activity.DiFragment;

import dagger.MembersInjector;

import java.util.Map;

/**
 * A BlockManager that takes its block injectors and view model factory from the hosting DI activity,
 * fragment, or dialog fragment. The factory is stored with putData so blocks can read it.
 */
public class InjectableBlockManager extends BlockManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps each BlockContext subclass to a provider of its MembersInjector. It is read from the
     * host at construction, so the host must already be injected, or this holds whatever the host
     * held at that moment.
     */
    Map<Class<? extends BlockContext>, javax.inject.Provider<MembersInjector>> blockInjectors;

    public InjectableBlockManager(DiDialogFragment diDialogFragment) {
        super(diDialogFragment);
        this.blockInjectors = diDialogFragment.blockInjectors;
        putData(diDialogFragment.viewModelFactory);
    }

    public InjectableBlockManager(DiAppCompatActivity diAppCompatActivity) {
        super(diAppCompatActivity);
        this.blockInjectors = diAppCompatActivity.getBlockInjectors();
        putData(diAppCompatActivity.getViewModelFactory());
    }

    public InjectableBlockManager(DiFragment diFragment) {
        super(diFragment);
        this.blockInjectors = diFragment.blockInjectors;
        putData(diFragment.viewModelFactory);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Passes the result straight to BlockManager unchanged.
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 2677, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 2677, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
