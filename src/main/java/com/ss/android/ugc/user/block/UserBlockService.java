/*
 * Block and unblock run the repository request and map its answer through updateUser, so the cache
 * write and the announcement happen only once the Single is subscribed and succeeds. The
 * one-argument overloads subscribe themselves with empty handlers, firing the request and dropping
 * its result and error. The two-argument ones leave subscribing to the caller.
 */
package com.ss.android.ugc.user.block;

import android.util.Pair;

import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.block.BlockResponseData;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.paging.Listing;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

/**
 * Blocking users (the profile's block and unblock actions) through the blacklist requests of the
 * user block repository. The server's block status is set on the user center's copy of the user,
 * which is handed back, and announced as a change (status, action).
 */
public class UserBlockService implements BlockService {
    private final IUserBlockRepository repository;
    private final IUserCenter userCenter;
    /**
     * A PublishSubject keeps no past value: a subscriber of getBlockStatusChange sees only changes
     * announced after it subscribed.
     */
    private final PublishSubject<Pair<Integer, String>> blockStatusChange = PublishSubject.create();

    public UserBlockService(IUserBlockRepository repository, IUserCenter userCenter) {
        this.repository = repository;
        this.userCenter = userCenter;
    }

    @Override
    public void block(long userId) {
        block(userId, null).subscribe(user -> { }, throwable -> { });
    }

    @Override
    public Single<IUser> block(long userId, String action) {
        return repository.block(userId).map(response -> updateUser(userId, response, action));
    }

    @Override
    public void unBlock(long userId) {
        unBlock(userId, null).subscribe(user -> { }, throwable -> { });
    }

    @Override
    public Single<IUser> unBlock(long userId, String action) {
        return repository.unBlock(userId).map(response -> updateUser(userId, response, action));
    }

    @Override
    public Listing<User> getBlockList() {
        return repository.getBlockList();
    }

    @Override
    public Observable<Pair<Integer, String>> getBlockStatusChange() {
        return blockStatusChange;
    }

    /**
     * With no cached user for the id, a bare User holding only the id is built, given the status
     * and cached, so the caller always gets a user back.
     */
    private IUser updateUser(long userId, BlockResponseData response, String action) {
        IUser user = userCenter.getCacheUser(userId);
        if (user == null) {
            User blocked = new User();
            blocked.setId(userId);
            user = blocked;
        }
        user.setBlockStatus(response.getBlockStatus());
        userCenter.cache(user);
        // The pair is (block status, action); action is null for changes started by the
        // one-argument block and unBlock.
        blockStatusChange.onNext(Pair.create(response.getBlockStatus(), action));
        return user;
    }
}
