/*
 * Dagger module with three contributions: an AndroidViewModel registered under its own key in the
 * ViewModel map, a member injector under a BlockKey, and the ViewModelProvider.Factory built over
 * the finished map. The generated factory classes call these methods and null-check their results.
 */
package com.ss.android.ugc.core.viewmodel.factory;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.lightblock.BlockKey;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public class ViewModelFactoryModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds a new AndroidViewModel bound to the application on each call. The ViewModelKey places
     * it in the creators map, so ViewModelFactory can serve AndroidViewModel.class by exact
     * lookup.
     */
    @ViewModelKey(AndroidViewModel.class)
    public ViewModel provideViewModel(Application app) {
        return PatchProxy.isSupport(new Object[]{app}, this, changeQuickRedirect, false, 4343, new Class[]{Application.class}, ViewModel.class) ? (ViewModel) PatchProxy.accessDispatch(new Object[]{app}, this, changeQuickRedirect, false, 4343, new Class[]{Application.class}, ViewModel.class) : new AndroidViewModel(app);
    }

    @BlockKey(BlockContext.class)
    public MembersInjector provideBlock() {
        return null;
    }

    /**
     * Wraps the injected map in a new ViewModelFactory, which reads it on every create call.
     */
    public ViewModelProvider.Factory provideViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        return PatchProxy.isSupport(new Object[]{creators}, this, changeQuickRedirect, false, 4344, new Class[]{Map.class}, ViewModelProvider.Factory.class) ? (ViewModelProvider.Factory) PatchProxy.accessDispatch(new Object[]{creators}, this, changeQuickRedirect, false, 4344, new Class[]{Map.class}, ViewModelProvider.Factory.class) : new ViewModelFactory(creators);
    }
}
