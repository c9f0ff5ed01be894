/*
 * Declares four search endpoints as HTTP GET calls. Each returns an RxJava Observable of a
 * ListResponse, so the request runs when a caller subscribes.
 */
package com.ss.android.ugc.live.search.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.search.model.DiscoverTag;
import com.ss.android.ugc.live.search.model.HotWord;
import com.ss.android.ugc.live.search.model.SearchItem;

import io.reactivex.Observable;

public interface SearchApi {
    @GET("/hotsoon/search/tag_list/")
    Observable<ListResponse<DiscoverTag>> getDiscover();

    @GET("/hotsoon/search/hot_words/")
    Observable<ListResponse<HotWord>> getHotWords(@Query("type") String type);

    /**
     * tagId fills the {tagid} path segment. offset and count page through the items, and
     * is_refresh is sent as a query flag.
     */
    @GET("/hotsoon/search/tag/{tagid}/items/")
    Observable<ListResponse<SearchItem>> getTagListItems(@Path("tagid") int tagId, @Query("offset") int offset, @Query("count") int count, @Query("is_refresh") boolean isRefresh);

    /**
     * The element type is Object, so callers must check the runtime type of each returned item.
     */
    @GET("/hotsoon/search/recommend/")
    Observable<ListResponse<Object>> recommend(@Query("offset") int offset, @Query("count") int count, @Query("type") String type);
}
