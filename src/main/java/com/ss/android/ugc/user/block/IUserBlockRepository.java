/*
 * Defines blocking and unblocking a user by uid, plus a paged list of blocked users. It extends
 * LifecycleObserver, so implementations can be registered with a lifecycle.
 */
package com.ss.android.ugc.user.block;

import android.arch.lifecycle.LifecycleObserver;

import com.ss.android.ugc.core.model.block.BlockResponseData;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.Listing;

import io.reactivex.Single;

public interface IUserBlockRepository extends LifecycleObserver {
    Single<BlockResponseData> block(long toUid);

    Listing<User> getBlockList();

    Single<BlockResponseData> unBlock(long toUid);
}
