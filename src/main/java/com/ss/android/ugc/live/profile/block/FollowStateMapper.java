/*
 * RxJava Function that maps each follow state through the follow block's updateFollowProgress.
 * Whatever that method returns, the same object or a new one, is what flows on downstream.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Function;
import com.ss.android.ugc.core.depend.follow.refactor.FollowState;

/** Hands each value to {@link UserProfileFollowBlock#updateFollowProgress}. */
final class FollowStateMapper implements Function<FollowState, FollowState> {
    private final UserProfileFollowBlock block;

    FollowStateMapper(UserProfileFollowBlock block) {
        this.block = block;
    }

    @Override
    public FollowState apply(FollowState value) throws Exception {
        return block.updateFollowProgress(value);
    }
}
