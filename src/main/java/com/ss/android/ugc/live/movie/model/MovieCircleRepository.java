/*
 * query always asks the api with PAGE_SIZE 20 and 0, and no other call asks for a later page. The
 * request runs on the io scheduler and its answer is delivered on the main thread.
 */
package com.ss.android.ugc.live.movie.model;

import com.ss.android.ugc.core.model.ListResponse;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The movie circles of the movie tab, answered on the main thread.
 */
public class MovieCircleRepository {
    static final int PAGE_SIZE = 20;

    private final MovieCircleListApi api;

    @Inject
    public MovieCircleRepository(MovieCircleListApi api) {
        this.api = api;
    }

    public Observable<ListResponse<MovieCircle>> query() {
        return api.queryMovieCircleList(PAGE_SIZE, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
