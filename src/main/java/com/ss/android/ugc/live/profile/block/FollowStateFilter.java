/*
 * RxJava Predicate that lets the follow block judge each follow state. A state passes only when
 * isFollowFromThisBlock returns true, so the filtering rule lives in the block itself.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Predicate;
import com.ss.android.ugc.core.depend.follow.refactor.FollowState;

/** Hands each value to {@link UserProfileFollowBlock#isFollowFromThisBlock}. */
final class FollowStateFilter implements Predicate<FollowState> {
    private final UserProfileFollowBlock block;

    FollowStateFilter(UserProfileFollowBlock block) {
        this.block = block;
    }

    @Override
    public boolean test(FollowState value) throws Exception {
        return block.isFollowFromThisBlock(value);
    }
}
