/*
 * Adapts an RxJava Consumer of Long onto one follow block, forwarding each id unchanged to
 * hideHeadersIfSelf.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;

/** Hands each value to {@link UserProfileFollowBlock#hideHeadersIfSelf}. */
final class UserIdConsumer3 implements Consumer<Long> {
    private final UserProfileFollowBlock block;

    UserIdConsumer3(UserProfileFollowBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Long value) throws Exception {
        block.hideHeadersIfSelf(value);
    }
}
