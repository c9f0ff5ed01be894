package com.ss.android.ugc.live.follow.factory;

import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.depend.follow.refactor.IFollowInterrupter;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.params.FollowListParamsBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps a follow button runs before its request, per kind of place: most places ask a
 * logged-out user to log in first and ask before an unfollow; some only need one of the two.
 */
public final class FollowListFactory {
    public static final FollowListFactory INSTANCE = new FollowListFactory();

    private FollowListFactory() {
    }

    /**
     * Login first, then confirm an unfollow.
     */
    public List<IFollowInterrupter> createGenericLists(FragmentActivity activity, IUser user, FollowListParamsBuilder params) {
        List<IFollowInterrupter> list = new ArrayList<>();
        list.add(new LoginInterrupter(activity, params));
        list.add(new UnfollowConfirmInterrupter(activity, user));
        return list;
    }

    /**
     * The profile page's button: the same steps as elsewhere.
     */
    public List<IFollowInterrupter> createProfileLists(FragmentActivity activity, IUser user, FollowListParamsBuilder params) {
        return createGenericLists(activity, user, params);
    }

    public List<IFollowInterrupter> createLoginOnly(FragmentActivity activity, FollowListParamsBuilder params) {
        List<IFollowInterrupter> list = new ArrayList<>();
        list.add(new LoginInterrupter(activity, params));
        return list;
    }

    public List<IFollowInterrupter> createUnfollowOnly(FragmentActivity activity, IUser user) {
        List<IFollowInterrupter> list = new ArrayList<>();
        list.add(new UnfollowConfirmInterrupter(activity, user));
        return list;
    }
}
