/*
 * Lists the three actions a follow request can carry, with helpers that test for FOLLOW and
 * UNFOLLOW.
 */
package com.ss.android.ugc.core.depend.follow.refactor;

import com.meituan.robust.ChangeQuickRedirect;

public enum FollowAction {
    FOLLOW, UNFOLLOW, CANCEL_REQUEST;

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean isFollow() {
        return this == FOLLOW;
    }

    public boolean isUnfollow() {
        return this == UNFOLLOW;
    }
}
