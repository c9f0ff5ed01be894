/*
 * Creates a follow service for an activity and a user, and destroys one by user id, returning a
 * boolean.
 */
package com.ss.android.ugc.core.depend.follow.refactor;

import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.model.user.api.IUser;

public interface IFollowServiceCreateFactory {
    IFollowService createService(FragmentActivity activity, IUser user);

    boolean destroyService(long userId);
}
