package com.ss.android.ugc.live.tools.utils;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

/**
 * Follow relations and privacy as the profile and follow buttons show them. followStatus 0 means
 * the current user does not follow the user; privateAccount 1 marks a private account.
 */
public final class FollowUtils {
    private FollowUtils() {
    }

    /** The user follows the current user, who does not follow back yet. */
    public static boolean isFollowBack(IUser user) {
        return user != null && user.isFollower() && user.getFollowStatus() == 0;
    }

    /** "Follow back" for a user who follows the current user, else "Follow". */
    public static String getFollowTips(IUser user) {
        return ResUtil.getString(isFollowBack(user) ? R.string.app_start_follow_back : R.string.jc);
    }

    /** A private account: its videos are hidden from everyone but its followers. */
    public static boolean isPrivate2All(IUser user) {
        return user != null && user.getPrivateAccount() == 1;
    }

    /** A private account that the current user neither is nor follows. */
    public static boolean isPrivate2Me(IUser user) {
        if (!isPrivate2All(user)) {
            return false;
        }
        long currentUserId = Graph.combinationGraph().provideIUserCenter().currentUserId();
        return user.getId() != currentUserId && user.getFollowStatus() == 0;
    }
}
