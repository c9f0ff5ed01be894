/*
 * Two Retrofit GETs on the same movie item list endpoint for one circle_id: queryInit sends only
 * count, while queryAfter also sends a max_cursor value so the server can continue from that
 * cursor.
 */
package com.ss.android.ugc.live.movie.model;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.media.Media;

import io.reactivex.Observable;

public interface MovieListApi {
    @GET("/hotsoon/movie/item_list/")
    Observable<ListResponse<Media>> queryAfter(@Query("count") int count, @Query("max_cursor") long maxCursor, @Query("circle_id") long circleId);

    @GET("/hotsoon/movie/item_list/")
    Observable<ListResponse<Media>> queryInit(@Query("count") int count, @Query("circle_id") long circleId);
}
