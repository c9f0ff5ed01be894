/*
 * RxJava Consumer of Integer follow statuses. Each Integer emitted is passed as is to the follow
 * block's onFollowStatusChanged, and the consumer itself neither filters nor converts values.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;

/** Hands each value to {@link UserProfileFollowBlock#onFollowStatusChanged}. */
final class FollowStatusConsumer2 implements Consumer<Integer> {
    private final UserProfileFollowBlock block;

    FollowStatusConsumer2(UserProfileFollowBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Integer value) throws Exception {
        block.onFollowStatusChanged(value);
    }
}
