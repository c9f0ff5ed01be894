/*
 * Contract for a follow service bound to a user. act takes an optional interrupter list, page
 * parameters and an action name. updateBindUser changes or clears the bound user, and
 * observeFollowState streams FollowState updates. It also inherits cancel and resume from
 * Interruptable.
 */
package com.ss.android.ugc.core.depend.follow.refactor;

import android.support.annotation.Nullable;

import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.Observable;

import java.util.List;

public interface IFollowService extends Interruptable {

    @interface UserFollowStateInt {}

    @interface UIFollowStateInt {}

    Observable<FollowState> observeFollowState();

    void act(@Nullable List<IFollowInterrupter> interrupters, PageParams params, String action);

    void updateBindUser(@Nullable IUser user);
}
