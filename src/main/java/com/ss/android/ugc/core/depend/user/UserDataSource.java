/*
 * Declares storage access for the User model: blocking loads that may throw, asynchronous loads
 * that report through UserManagerTaskCallback, saving a whole User, and updating fields given as a
 * name-to-value map.
 */
package com.ss.android.ugc.core.depend.user;

import android.support.annotation.NonNull;

import com.ss.android.ugc.core.model.user.User;

import java.util.Map;

public interface UserDataSource {
    void clearUser();

    User loadUser() throws Exception;

    void loadUserAsync(UserManagerTaskCallback taskCallback);

    User loadUserWithId(long uid) throws Exception;

    void loadUserWithIdAndRoomIdAsync(long uid, long roomId, UserManagerTaskCallback taskCallback);

    void loadUserWithIdAsync(long uid, UserManagerTaskCallback taskCallback);

    void saveUser(@NonNull User user);

    void updateUser(@NonNull Map<String, Object> user);

    void updateUserAsync(@NonNull Map<String, Object> user, UserManagerTaskCallback taskCallback);
}
