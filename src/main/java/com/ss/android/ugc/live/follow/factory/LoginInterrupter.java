/*
 * Gates a follow on login. doInterrupt checks the user center, and for a logged-out user it hands
 * back an action that opens login with the page's source fields. That action then resumes or
 * cancels the pending follow from the login callback. FollowListFactory puts this step ahead of
 * the unfollow confirmation in the generic list.
 */
package com.ss.android.ugc.live.follow.factory;

import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.follow.refactor.FollowAction;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowInterrupter;
import com.ss.android.ugc.core.depend.follow.refactor.InterruptAction;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.params.FollowListParamsBuilder;

/**
 * Stops a follow of a logged-out user and opens login; the follow goes on once logged in and is
 * dropped when login is cancelled.
 */
class LoginInterrupter implements IFollowInterrupter {
    /**
     * Returned by id(); UnfollowConfirmInterrupter uses 2, so the two steps can be told apart.
     */
    static final int ID = 1;

    private final FragmentActivity activity;
    private final FollowListParamsBuilder params;

    LoginInterrupter(FragmentActivity activity, FollowListParamsBuilder params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public InterruptAction doInterrupt(FollowAction pageAction, PageParams pageParams) {
        // Login is checked when doInterrupt runs, not when the returned action runs; a logged-in
        // user gets null and no login step.
        if (Graph.combinationGraph().provideIUserCenter().isLogin()) {
            return null;
        }
        return self -> {
            // Each of the three source fields falls back to null when no params builder was given;
            // the action type is always "follow".
            ILogin.LoginInfo info = ILogin.LoginInfo.builder(0)
                    .extraInfoSource(params == null ? null : params.getLoginSource())
                    .extraInfoV1Source(params == null ? null : params.getV1source())
                    .extraInfoEnterFrom(params == null ? null : params.getEnterfrom())
                    .extraInfoActionType("follow")
                    .build();
            // The callback is the only place self is settled: a successful login resumes the
            // follow, and a cancelled one drops it.
            Graph.combinationGraph().provideILogin().login(activity, new ILogin.Callback() {
                @Override
                public void onSuccess(IUser user) {
                    self.resume();
                }

                @Override
                public void onCancel() {
                    self.cancel();
                }
            }, info);
            // True is returned as soon as login has been opened; the outcome arrives later through
            // the callback.
            return true;
        };
    }

    @Override
    public int id() {
        return ID;
    }
}
