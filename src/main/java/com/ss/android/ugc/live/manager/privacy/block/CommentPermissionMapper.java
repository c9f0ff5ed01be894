package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.functions.Function;

/** Takes the user out of a user-state event, see {@link CommentPermissionBlock#toUser}. */
final class CommentPermissionMapper {
    static final Function<IUserCenter.UserEvent, IUser> toUser = CommentPermissionBlock::toUser;

    private CommentPermissionMapper() {
    }
}
