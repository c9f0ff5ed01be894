/*
 * Consumer of IUser that forwards each value unchanged to the given block's onUserChanged, so that
 * an Rx subscription can call that method.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import io.reactivex.functions.Consumer;
import com.ss.android.ugc.core.model.user.api.IUser;

/** Hands each value to {@link FollowerCommentBlock#onUserChanged}. */
final class FollowerCommentUpdater implements Consumer<IUser> {
    private final FollowerCommentBlock block;

    FollowerCommentUpdater(FollowerCommentBlock block) {
        this.block = block;
    }

    @Override
    public void accept(IUser value) throws Exception {
        block.onUserChanged(value);
    }
}
