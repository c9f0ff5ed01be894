/*
 * Adapts an RxJava Consumer of IUser onto one header block; each user reaches displayStats
 * unchanged, so any filtering happens upstream of this consumer.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;
import com.ss.android.ugc.core.model.user.api.IUser;

/** Hands each value to {@link UserProfileViewpagerHeaderBlock#displayStats}. */
final class UserStatsConsumer implements Consumer<IUser> {
    /**
     * Set once, at construction.
     */
    private final UserProfileViewpagerHeaderBlock block;

    UserStatsConsumer(UserProfileViewpagerHeaderBlock block) {
        this.block = block;
    }

    @Override
    public void accept(IUser value) throws Exception {
        block.displayStats(value);
    }
}
