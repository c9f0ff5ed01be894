/*
 * Wraps two hashtag api calls in observables that run the request on the io scheduler and deliver
 * the result on the Android main thread.
 */
package com.ss.android.ugc.live.hashtag.repository;

import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.hashtag.api.HashTagApi;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A hashtag's details and its first video, from the hashtag api, answered on the main thread.
 */
public class HashTagRepository {
    private final HashTagApi api;

    @Inject
    public HashTagRepository(HashTagApi api) {
        this.api = api;
    }

    public Observable<HashTag> query(long hashTagId) {
        // response.data is passed on without a check; in RxJava 2, a null returned from map ends
        // the stream with an error.
        return api.query(hashTagId).map(response -> response.data)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Media> firstMedia(long hashTagId) {
        // A missing or empty list, or one whose first item is not a Media, emits nothing. The
        // caller therefore hears only of a video that comes first.
        return api.queryList(hashTagId)
                .filter(response -> response.data != null && !response.data.isEmpty() && response.data.get(0).item instanceof Media)
                .map(response -> (Media) response.data.get(0).item)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
