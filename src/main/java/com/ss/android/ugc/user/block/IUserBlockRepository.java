package com.ss.android.ugc.user.block;

import android.arch.lifecycle.LifecycleObserver;

import com.ss.android.ugc.core.model.block.BlockResponseData;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.Listing;

import io.reactivex.ai;

/**
 * Extends LifecycleObserver so an implementation can be registered with a lifecycle owner.
 */
public interface IUserBlockRepository extends LifecycleObserver {
    ai<BlockResponseData> block(long toUid);

    Listing<User> getBlockList();

    ai<BlockResponseData> unBlock(long toUid);
}
