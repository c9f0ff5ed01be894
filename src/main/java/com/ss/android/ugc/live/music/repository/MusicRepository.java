/*
 * Fetches one song by id and unwraps the response to its data. The call runs on the io scheduler
 * and answers on the main thread.
 */
package com.ss.android.ugc.live.music.repository;

import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.live.music.api.MusicApi;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A song's details, from the music api, answered on the main thread.
 */
public class MusicRepository {
    private final MusicApi api;

    @Inject
    public MusicRepository(MusicApi api) {
        this.api = api;
    }

    public Observable<Music> query(long musicId) {
        // RxJava's map does not accept a null result, so a response without data ends the stream
        // with an error instead of emitting a value.
        return api.query(musicId).map(response -> response.data)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
