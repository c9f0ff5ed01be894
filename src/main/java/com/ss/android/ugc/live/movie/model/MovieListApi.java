package com.ss.android.ugc.live.movie.model;

import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.media.Media;

import io.reactivex.Observable;

/**
 * Movie items of one circle, fetched from the same endpoint in two ways.
 */
public interface MovieListApi {
    /**
     * Next page: max_cursor is the cursor where the previous page ended.
     */
    @h("/hotsoon/movie/item_list/")
    Observable<ListResponse<Media>> queryAfter(@y("count") int count, @y("max_cursor") long maxCursor, @y("circle_id") long circleId);

    /**
     * First page: no max_cursor is sent, so the list starts at its beginning.
     */
    @h("/hotsoon/movie/item_list/")
    Observable<ListResponse<Media>> queryInit(@y("count") int count, @y("circle_id") long circleId);
}
