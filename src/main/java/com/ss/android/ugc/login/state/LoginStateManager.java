package com.ss.android.ugc.login.state;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.user.api.IUser;

/**
 * The passport answered a login: the account it names becomes the current user, so the user
 * load that follows is for that account.
 */
public class LoginStateManager {
    private LoginStateManager() {
    }

    public static void onLoginSuccess(IUser user) {
        if (user == null || user.getId() <= 0) {
            return;
        }
        Graph.combinationGraph().provideIUserCenter().setCurrentUser(user);
    }
}
