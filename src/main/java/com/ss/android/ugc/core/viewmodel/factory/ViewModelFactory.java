/*
 * Supplies ViewModel instances to ViewModelProvider from a map of ViewModel classes to providers,
 * such as the map that ViewModelFactoryModule's ViewModelKey entries contribute to. A request is
 * resolved by exact class first, then by the first registered subclass, and the chosen provider
 * builds the instance.
 */
package com.ss.android.ugc.core.viewmodel.factory;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import javax.inject.Provider;

public class ViewModelFactory implements ViewModelProvider.Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (PatchProxy.isSupport(new Object[]{modelClass}, this, changeQuickRedirect, false, 4342, new Class[]{Class.class}, ViewModel.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{modelClass}, this, changeQuickRedirect, false, 4342, new Class[]{Class.class}, ViewModel.class);
        }
        // The scan below runs only on a miss. When several keys are assignable, the map's
        // iteration order decides which one wins. For example, a request for AndroidViewModel with
        // only a subclass registered returns that subclass.
        Provider<ViewModel> creator = this.creators.get(modelClass);
        if (creator == null) {
            // 没有精确匹配时，取第一个可赋值给目标类型的提供者
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : this.creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null) {
            // Reached only when neither the exact lookup nor the scan found a provider.
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        try {
            // Each call asks the provider again, so the provider's own scoping decides whether
            // instances are shared. Any exception from it is rethrown wrapped in RuntimeException.
            return (T) creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
