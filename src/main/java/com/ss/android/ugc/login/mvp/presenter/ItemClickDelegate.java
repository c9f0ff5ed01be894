package com.ss.android.ugc.login.mvp.presenter;

import com.bytedance.ies.api.ApiContext;

/**
 * One-tap login with the number of the SIM card (the carrier's sign-in).
 */
public interface ItemClickDelegate {
    /**
     * The page waiting for the one-tap login.
     */
    interface LoginView {
        void onLoginSuccess();

        void onLoginFail(String msg);
    }

    interface LoginPresenter {
        void login(ApiContext context);
    }
}
