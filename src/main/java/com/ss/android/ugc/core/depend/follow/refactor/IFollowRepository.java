/*
 * Contract that performs one FollowAction for a user with a request field map and emits the
 * resulting FollowPair.
 */
package com.ss.android.ugc.core.depend.follow.refactor;

import com.ss.android.ugc.core.model.follow.FollowPair;
import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.Observable;

import java.util.Map;

public interface IFollowRepository {
    Observable<FollowPair> act(IUser user, Map<String, String> queryMap, FollowAction action);
}
