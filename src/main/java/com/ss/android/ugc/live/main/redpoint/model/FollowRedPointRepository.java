package com.ss.android.ugc.live.main.redpoint.model;

import com.ss.android.ugc.live.main.redpoint.api.FollowNewInfoApi;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server whether followed users posted something new (for the follow tab's red point).
 */
public class FollowRedPointRepository {
    private final FollowNewInfoApi api;

    public FollowRedPointRepository(FollowNewInfoApi api) {
        this.api = api;
    }

    /** The server's follow info; an answer without data emits nothing. */
    public Observable<FollowNewInfo> queryFollowNewInfo() {
        return api.getFollowNewInfo()
                .subscribeOn(Schedulers.io())
                .filter(response -> response != null && response.data != null)
                .map(response -> response.data);
    }
}
