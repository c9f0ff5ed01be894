/*
 * Adapts an RxJava Consumer of IUser onto one location block; each user reaches onUserChanged as
 * emitted, with no filtering or copying.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;
import com.ss.android.ugc.core.model.user.api.IUser;

/** Hands each value to {@link UserProfileLocationBlock#onUserChanged}. */
final class UserDescriptionConsumer implements Consumer<IUser> {
    /**
     * Set once, at construction.
     */
    private final UserProfileLocationBlock block;

    UserDescriptionConsumer(UserProfileLocationBlock block) {
        this.block = block;
    }

    @Override
    public void accept(IUser value) throws Exception {
        block.onUserChanged(value);
    }
}
