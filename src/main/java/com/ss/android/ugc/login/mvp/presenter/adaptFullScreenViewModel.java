package com.ss.android.ugc.login.mvp.presenter;

import com.bytedance.ies.api.ApiContext;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

/**
 * The one-tap (carrier) login of the full-screen login page. The carrier's sign-in is an outside
 * service that is not joined here: a login attempt is answered as failed, with the tip to use
 * another way.
 */
public class adaptFullScreenViewModel implements ItemClickDelegate.LoginPresenter {
    private final ItemClickDelegate.LoginView view;

    public adaptFullScreenViewModel(ItemClickDelegate.LoginView view) {
        this.view = view;
    }

    @Override
    public void login(ApiContext context) {
        if (view != null) {
            view.onLoginFail(ResUtil.getString(R.string.login_smart_unavailable));
        }
    }
}
