/*
 * Turns the profile API's recommend and dislike calls into streams that never carry null data,
 * because a missing data field becomes an empty fallback. Each request runs on the io scheduler
 * and its result arrives on the main thread, so subscribers may touch views directly.
 */
package com.ss.android.ugc.live.profile.userprofile.repository;

import com.ss.android.ugc.live.profile.userprofile.api.UserProfileApi;
import com.ss.android.ugc.live.profile.userprofile.model.RecUser;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Recommended users of a profile, and dismissing one of them; answers on the main thread. */
public class ProfileRepository {
    private final UserProfileApi api;

    public ProfileRepository(UserProfileApi api) {
        this.api = api;
    }

    public Observable<List<RecUser>> queryRecUser(long userId) {
        return api.getRecommendUser(userId)
                .map(response -> response.data != null ? response.data : new ArrayList<RecUser>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * RxJava 2 rejects null from map, so a missing answer becomes a plain Object.
     */
    public Observable<Object> dislikeUser(long currentUserId, long targetUserId) {
        return api.dislikeUser(currentUserId, targetUserId)
                .map(response -> response.data != null ? response.data : new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
