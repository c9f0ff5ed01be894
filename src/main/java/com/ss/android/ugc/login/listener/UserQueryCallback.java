package com.ss.android.ugc.login.listener;

import com.ss.android.ugc.core.depend.user.UserManagerTaskCallback;
import com.ss.android.ugc.core.model.user.api.IUser;

/**
 * Told when the user loaded after a login; exitPage is the value the query was started with.
 */
public interface UserQueryCallback extends UserManagerTaskCallback {
    void onQueryUserSuccess(IUser user, String exitPage);

    @Override
    default void onUserManagerTaskSuccess(IUser user, String exitPage) {
        onQueryUserSuccess(user, exitPage);
    }
}
