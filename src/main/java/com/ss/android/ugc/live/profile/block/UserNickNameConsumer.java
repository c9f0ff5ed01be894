/*
 * Adapts an RxJava Consumer of IUser onto one toolbar block; each user is handed to showNickName
 * exactly as emitted, null included.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;
import com.ss.android.ugc.core.model.user.api.IUser;

/** Hands each value to {@link MyProfileToolBarBlock#showNickName}. */
final class UserNickNameConsumer implements Consumer<IUser> {
    /**
     * The block is fixed at construction.
     */
    private final MyProfileToolBarBlock block;

    UserNickNameConsumer(MyProfileToolBarBlock block) {
        this.block = block;
    }

    @Override
    public void accept(IUser value) throws Exception {
        block.showNickName(value);
    }
}
