/*
 * Contract for blocking and unblocking users. Deprecated fire-and-forget overloads sit beside
 * Single-returning ones that take an action string and emit a user. It also gives a paged block
 * list and a stream of block status changes as Integer and String pairs.
 */
package com.ss.android.ugc.core.depend.block;

import android.util.Pair;

import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.paging.Listing;

import io.reactivex.Single;
import io.reactivex.Observable;

public interface BlockService {
    @Deprecated
    void block(long userId);

    Single<IUser> block(long userId, String action);

    @Deprecated
    void unBlock(long userId);

    Single<IUser> unBlock(long userId, String action);

    Listing<User> getBlockList();

    Observable<Pair<Integer, String>> getBlockStatusChange();
}
