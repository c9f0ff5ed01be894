/*
 * A fragment base that receives a user center, a view-model factory and a block-injector map
 * through member injection. On creation it subscribes to the user center's state-change stream and
 * hands each event to an overridable hook. getViewModel builds view models through the injected
 * factory. Injection must finish before onCreate or getViewModel runs, because both read the
 * injected fields directly.
 */
package com.ss.android.ugc.core.di.activity;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.annotation.IgnoreStyleCheck;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.ui.BaseFragment;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class DiFragment extends BaseFragment implements Injectable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by BlockContext subclass; each value lazily yields the MembersInjector for that key.
     */
    @Inject
    @IgnoreStyleCheck
    public Map<Class<? extends BlockContext>, Provider<MembersInjector>> blockInjectors;
    @Inject
    @IgnoreStyleCheck
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    IUserCenter userCenter;

    /**
     * Returns the view model of type cls scoped to this fragment: the factory creates it on first
     * request, and later requests reuse it. Any exception, including a factory that cannot build
     * cls, yields null, so callers must check for null.
     */
    public <T extends ViewModel> T getViewModel(Class<T> cls) {
        // When the hot-patch proxy reports a patch for this method id, the patched body runs and
        // the code below is skipped.
        if (PatchProxy.isSupport(new Object[]{cls}, this, changeQuickRedirect, false, 2308, new Class[]{Class.class}, ViewModel.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{cls}, this, changeQuickRedirect, false, 2308, new Class[]{Class.class}, ViewModel.class);
        }
        try {
            return ViewModelProviders.of(this, this.viewModelFactory).get(cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Empty hook, called once for each user state event; subclasses override it to react.
     */
    public void onUserChange(IUserCenter.UserEvent userEvent) {
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 2307, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 2307, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // userCenter must already be injected here, or the subscription below throws a
        // NullPointerException.
        super.onCreate(bundle);
        // errors from the user state stream are ignored
        register(this.userCenter.currentUserStateChange().subscribe(this::onUserChange, throwable -> {
        }));
    }
}
