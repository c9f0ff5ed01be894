package com.ss.android.ugc.core.depend.user;

import com.ss.android.ugc.core.model.user.api.IUser;

/**
 * Told how a user load or update through the user manager ended. The string is the address the
 * task was for (the user's id or the update key).
 */
public interface UserManagerTaskCallback {
    void onUserManagerTaskSuccess(IUser user, String addr);

    void onUserManagerTaskFail(Exception e, String addr);
}
