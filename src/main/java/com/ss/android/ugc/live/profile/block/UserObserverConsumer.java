/*
 * Adapts an RxJava Consumer of IUser onto one follow block; each bound user reaches onUserBound
 * unchanged, with nothing filtered here.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;
import com.ss.android.ugc.core.model.user.api.IUser;

/** Hands each value to {@link UserProfileFollowBlock#onUserBound}. */
final class UserObserverConsumer implements Consumer<IUser> {
    /**
     * Set once, at construction.
     */
    private final UserProfileFollowBlock block;

    UserObserverConsumer(UserProfileFollowBlock block) {
        this.block = block;
    }

    @Override
    public void accept(IUser value) throws Exception {
        block.onUserBound(value);
    }
}
