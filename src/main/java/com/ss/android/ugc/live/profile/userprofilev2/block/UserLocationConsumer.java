/*
 * Lets the location block subscribe to an IUser stream: each emitted user goes unchanged to
 * bindUser, and an exception thrown there reaches the stream's error handler.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import io.reactivex.functions.Consumer;
import com.ss.android.ugc.core.model.user.api.IUser;

/** Hands each value to {@link UserProfileLocationBlockV2#bindUser}. */
final class UserLocationConsumer implements Consumer<IUser> {
    private final UserProfileLocationBlockV2 block;

    UserLocationConsumer(UserProfileLocationBlockV2 block) {
        this.block = block;
    }

    @Override
    public void accept(IUser value) throws Exception {
        block.bindUser(value);
    }
}
