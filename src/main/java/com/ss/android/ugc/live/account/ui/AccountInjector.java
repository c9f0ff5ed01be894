package com.ss.android.ugc.live.account.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.depend.user.IUserManager;

import java.util.function.Function;

import dagger.android.AndroidInjector;

/**
 * Fills the account screen's members (they carry no @Inject) from the app graph's bindings by
 * type. Registered for AccountActivity in the app's injector map.
 */
public class AccountInjector implements AndroidInjector<AccountActivity> {

    private final Function<Class<?>, Object> graph;

    public AccountInjector(Function<Class<?>, Object> graph) {
        this.graph = graph;
    }

    @Override
    public void inject(AccountActivity activity) {
        activity.userManager = (IUserManager) graph.apply(IUserManager.class);
        activity.login = (ILogin) graph.apply(ILogin.class);
        activity.viewModelFactory = (ViewModelProvider.Factory) graph.apply(ViewModelProvider.Factory.class);
        activity.mobileManager = (IMobileManager) graph.apply(IMobileManager.class);
    }
}
