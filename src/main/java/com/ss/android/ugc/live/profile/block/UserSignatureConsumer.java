/*
 * Adapts an RxJava Consumer of IUser onto one signature block; each user reaches bindUser as
 * emitted, and any exception escapes accept.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;
import com.ss.android.ugc.core.model.user.api.IUser;

/** Hands each value to {@link UserProfileUserSignatureBlock#bindUser}. */
final class UserSignatureConsumer implements Consumer<IUser> {
    /**
     * Set once, at construction.
     */
    private final UserProfileUserSignatureBlock block;

    UserSignatureConsumer(UserProfileUserSignatureBlock block) {
        this.block = block;
    }

    @Override
    public void accept(IUser value) throws Exception {
        block.bindUser(value);
    }
}
