/*
 * RxJava Consumer that passes each follow state, unchanged, to the follow block's
 * handleFollowState. The block is fixed at construction, and anything handleFollowState throws
 * also leaves accept.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;
import com.ss.android.ugc.core.depend.follow.refactor.FollowState;

/** Hands each value to {@link UserProfileFollowBlock#handleFollowState}. */
final class FollowStateConsumer implements Consumer<FollowState> {
    private final UserProfileFollowBlock block;

    FollowStateConsumer(UserProfileFollowBlock block) {
        this.block = block;
    }

    @Override
    public void accept(FollowState value) throws Exception {
        block.handleFollowState(value);
    }
}
