/*
 * Lets the account block subscribe to an IUser stream: each emitted user goes unchanged to
 * bindSocialMedia, and an exception thrown there reaches the stream's error handler.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import io.reactivex.functions.Consumer;
import com.ss.android.ugc.core.model.user.api.IUser;

/** Hands each value to {@link UserProfileAccountBlock#bindSocialMedia}. */
final class AccountSubscriber implements Consumer<IUser> {
    private final UserProfileAccountBlock block;

    AccountSubscriber(UserProfileAccountBlock block) {
        this.block = block;
    }

    @Override
    public void accept(IUser value) throws Exception {
        block.bindSocialMedia(value);
    }
}
