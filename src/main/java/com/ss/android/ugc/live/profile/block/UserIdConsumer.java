/*
 * Adapts an RxJava Consumer of Long onto one header block; each id is passed as the boxed Long,
 * without unboxing here.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;

/** Hands each value to {@link UserProfileViewpagerHeaderBlock#onUserIdLoaded}. */
final class UserIdConsumer implements Consumer<Long> {
    private final UserProfileViewpagerHeaderBlock block;

    UserIdConsumer(UserProfileViewpagerHeaderBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Long value) throws Exception {
        block.onUserIdLoaded(value);
    }
}
