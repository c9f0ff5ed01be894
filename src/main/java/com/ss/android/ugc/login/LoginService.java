package com.ss.android.ugc.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.PlatformItem;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livemobile.account.AlertManager;
import com.ss.android.ugc.login.auth.AuthorizeActivity;
import com.ss.android.ugc.login.ui.FullScreenLoginFragment;

import io.reactivex.Observable;

/**
 * The app's login: shows the full-screen login dialog over the given screen (once; a dialog
 * already shown is left as it is) and binds platforms through the authorizing screen.
 */
public class LoginService implements ILogin {
    static final String DIALOG_TAG = "full_screen_login";
    private String errorConnectSwitchTip;

    @Override
    public void init() {
    }

    /**
     * The session lives in the network layer's cookies; the app keeps no key of its own.
     */
    @Override
    public String getSessionKey() {
        return "";
    }

    @Override
    public void login(FragmentActivity activity, @Nullable Callback callback, LoginInfo loginInfo) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.findFragmentByTag(DIALOG_TAG) != null) {
            return;
        }
        FullScreenLoginFragment fragment = FullScreenLoginFragment.newInstance(loginInfo != null ? loginInfo : LoginInfo.EMPTY, callback);
        fragment.show(manager, DIALOG_TAG);
    }

    @Override
    public void login(FragmentActivity activity, @Nullable Callback callback) {
        login(activity, callback, LoginInfo.EMPTY);
    }

    @Override
    public void login(FragmentActivity activity, @Nullable Callback callback, int fromType) {
        login(activity, callback, LoginInfo.builder(0).fromType(fromType).build());
    }

    /**
     * promptMsg may also be a string resource id written as text, as old callers pass one.
     */
    @Override
    public void login(FragmentActivity activity, @Nullable Callback callback, String promptMsg, String promptImg, int fromType, Bundle extraInfo) {
        login(activity, callback, LoginInfo.builder(0).promptMsg(promptMsg).promptImg(promptImg).fromType(fromType).extraInfo(extraInfo).build());
    }

    /**
     * fromType is the string resource of the prompt shown on the dialog.
     */
    @Override
    public void login(FragmentActivity activity, @Nullable Callback callback, int fromType, int loginType, Bundle extraInfo) {
        String prompt = null;
        if (fromType > 0) {
            try {
                prompt = ResUtil.getString(fromType);
            } catch (Exception ignored) {
                // not a string resource: the dialog shows its default prompt
            }
        }
        login(activity, callback, LoginInfo.builder(loginType).promptMsg(prompt).fromType(fromType).extraInfo(extraInfo).build());
    }

    @Override
    public void refreshUserInfo(Context context) {
        Graph.combinationGraph().provideIUserManager().queryUser(null, "refresh");
    }

    /**
     * The login's own part of a logout: the platforms marked bound are the leaving user's. The
     * caller ends the session itself (IUserSession.logout), which tells the server.
     */
    @Override
    public void logout(String type) {
        for (PlatformItem item : AlertManager.instance().getPlatforms()) {
            item.mLogin = false;
        }
    }

    @Override
    public void callBind(Activity activity, String platform, int fromPos) {
        AuthorizeActivity.callBind(activity, platform, fromPos);
    }

    @Override
    public void callBind(Fragment fragment, String platform, int fromPos) {
        AuthorizeActivity.callBind(fragment, platform, fromPos);
    }

    @Override
    public String getErrorConnectSwitchTip() {
        return errorConnectSwitchTip;
    }

    @Override
    public void clearErrorConnectSwitchTip() {
        errorConnectSwitchTip = null;
    }

    @Override
    public Observable<Pair<Boolean, Integer>> onAccountRefresh() {
        return AlertManager.instance().onAccountRefresh();
    }
}
