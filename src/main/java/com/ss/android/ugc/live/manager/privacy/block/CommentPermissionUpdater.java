/*
 * Consumer that passes each IUser it receives to the given block's onUserChanged. Exceptions
 * thrown there propagate out of accept.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import io.reactivex.functions.Consumer;
import com.ss.android.ugc.core.model.user.api.IUser;

/** Hands each value to {@link CommentPermissionBlock#onUserChanged}. */
final class CommentPermissionUpdater implements Consumer<IUser> {
    private final CommentPermissionBlock block;

    CommentPermissionUpdater(CommentPermissionBlock block) {
        this.block = block;
    }

    @Override
    public void accept(IUser value) throws Exception {
        block.onUserChanged(value);
    }
}
