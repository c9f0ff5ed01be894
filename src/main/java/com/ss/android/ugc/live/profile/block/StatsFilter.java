package com.ss.android.ugc.live.profile.block;

import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.functions.Predicate;

/** Lets through only users that carry stats, see {@link UserProfileViewpagerHeaderBlock#hasStats}. */
final class StatsFilter implements Predicate<IUser> {
    static final StatsFilter INSTANCE = new StatsFilter();

    private StatsFilter() {
    }

    @Override
    public boolean test(IUser user) throws Exception {
        return UserProfileViewpagerHeaderBlock.hasStats(user);
    }
}
