package com.ss.android.ugc.live.movie.model;

import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.core.model.ListResponse;

import io.reactivex.Observable;

/**
 * Paged list of movie circles.
 */
public interface MovieCircleListApi {
    /**
     * count is the page size and offset the number of items to skip.
     */
    @h("/hotsoon/movie/circle_list/")
    Observable<ListResponse<MovieCircle>> queryMovieCircleList(@y("count") int count, @y("offset") int offset);
}
