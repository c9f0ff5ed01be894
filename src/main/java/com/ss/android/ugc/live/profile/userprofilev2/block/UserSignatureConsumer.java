/*
 * Lets the signature block subscribe to an IUser stream: each emitted user goes unchanged to
 * bindSignature, and an exception thrown there reaches the stream's error handler.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import io.reactivex.functions.Consumer;
import com.ss.android.ugc.core.model.user.api.IUser;

/** Hands each value to {@link UserProfileSignatureBlockV2#bindSignature}. */
final class UserSignatureConsumer implements Consumer<IUser> {
    private final UserProfileSignatureBlockV2 block;

    UserSignatureConsumer(UserProfileSignatureBlockV2 block) {
        this.block = block;
    }

    @Override
    public void accept(IUser value) throws Exception {
        block.bindSignature(value);
    }
}
