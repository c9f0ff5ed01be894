/*
 * Picks the API call for the action, runs it on the io scheduler, and then works on the main
 * thread. There it fills in the pair's user id if missing, writes the new follow status onto the
 * passed user, hands the pair to the user center and returns the pair to the subscriber.
 */
package com.ss.android.ugc.user.follow.refactor;

import com.ss.android.ugc.core.depend.follow.refactor.FollowAction;
import com.ss.android.ugc.core.depend.follow.refactor.FollowApi;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowRepository;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.follow.FollowPair;
import com.ss.android.ugc.core.model.user.api.IUser;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends a follow, unfollow or request cancel for the user and hands the server's follow pair to the
 * user center, which updates every cached copy of the user and tells the follow observers.
 */
public class FollowRepository implements IFollowRepository {
    private final FollowApi api;
    private final IUserCenter userCenter;

    public FollowRepository(FollowApi api, IUserCenter userCenter) {
        this.api = api;
        this.userCenter = userCenter;
    }

    @Override
    public Observable<FollowPair> act(final IUser user, Map<String, String> queryMap, FollowAction action) {
        String userId = String.valueOf(user.getId());
        // A null query map is sent as an empty one, so callers may omit extra fields.
        Map<String, String> fields = queryMap != null ? queryMap : new HashMap<String, String>();
        Observable<Response<FollowPair>> request;
        switch (action) {
            case UNFOLLOW:
                request = api.unfollow(userId, fields);
                break;
            case CANCEL_REQUEST:
                request = api.cancelRequest(userId, fields);
                break;
            // FOLLOW, and any action not listed above, sends a follow.
            default:
                request = api.follow(userId, fields);
                break;
        }
        // observeOn comes before map, so the change to the user and the user center update both
        // run on the main thread.
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    FollowPair pair = response.data;
                    // A pair with user id 0 gets the requested user's id so updateUserFollowStatus
                    // can match it. An answer without data throws here, and the exception reaches
                    // the subscriber's error path.
                    if (pair.getUserId() == 0) {
                        pair.setUserId(user.getId());
                    }
                    // The caller's own user object is changed in place, in addition to the copies
                    // the user center holds.
                    user.setFollowStatus(pair.getFollowStatus());
                    userCenter.updateUserFollowStatus(pair);
                    return pair;
                });
    }
}
