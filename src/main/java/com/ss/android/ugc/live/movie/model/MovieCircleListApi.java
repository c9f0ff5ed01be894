/*
 * Retrofit GET that fetches count movie circles starting at offset, returned as an RxJava
 * Observable of a ListResponse.
 */
package com.ss.android.ugc.live.movie.model;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.ListResponse;

import io.reactivex.Observable;

public interface MovieCircleListApi {
    @GET("/hotsoon/movie/circle_list/")
    Observable<ListResponse<MovieCircle>> queryMovieCircleList(@Query("count") int count, @Query("offset") int offset);
}
