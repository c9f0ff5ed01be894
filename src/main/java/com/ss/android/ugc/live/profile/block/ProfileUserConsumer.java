/*
 * RxJava Consumer that passes each emitted user to the rotate head block's bindUser. It holds only
 * the block it was built with, and exceptions from bindUser also leave accept.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;
import com.ss.android.ugc.core.model.user.api.IUser;

/** Hands each value to {@link UserProfileRotateHeadBlock#bindUser}. */
final class ProfileUserConsumer implements Consumer<IUser> {
    private final UserProfileRotateHeadBlock block;

    ProfileUserConsumer(UserProfileRotateHeadBlock block) {
        this.block = block;
    }

    @Override
    public void accept(IUser value) throws Exception {
        block.bindUser(value);
    }
}
