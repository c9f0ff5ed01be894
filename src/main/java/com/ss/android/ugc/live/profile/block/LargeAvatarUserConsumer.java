/*
 * RxJava Consumer that passes each emitted user to the avatar block's showLargeAvatar, so every
 * emission triggers that method once. It holds only the block given at construction.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;
import com.ss.android.ugc.core.model.user.api.IUser;

/** Hands each value to {@link UserProfileAvatarBlock#showLargeAvatar}. */
final class LargeAvatarUserConsumer implements Consumer<IUser> {
    private final UserProfileAvatarBlock block;

    LargeAvatarUserConsumer(UserProfileAvatarBlock block) {
        this.block = block;
    }

    @Override
    public void accept(IUser value) throws Exception {
        block.showLargeAvatar(value);
    }
}
