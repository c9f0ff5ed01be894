package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.functions.Function;

/** Takes the user out of a user-state event, see {@link FollowerCommentBlock#toUser}. */
final class FollowerCommentMapper {
    static final Function<IUserCenter.UserEvent, IUser> toUser = FollowerCommentBlock::toUser;

    private FollowerCommentMapper() {
    }
}
