package com.ss.android.ugc.live.search.api;

import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.w;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.core.model.ApiListResponse;
import com.ss.android.ugc.core.model.ApiResponse;
import com.ss.android.ugc.live.search.model.DiscoverTag;
import com.ss.android.ugc.live.search.model.HotWord;
import com.ss.android.ugc.live.search.model.SearchItem;

import io.reactivex.Observable;

/**
 * Each call returns an observable for the given hotsoon search endpoint; the query names match the
 * server parameters.
 */
public interface SearchApi {
    @h("/hotsoon/search/tag_list/")
    Observable<ApiListResponse<DiscoverTag>> getDiscover();

    @h("/hotsoon/search/hot_words/")
    Observable<ApiResponse<HotWord>> getHotWords(@y("type") String type);

    /**
     * The tag id fills the path segment; offset and count page the results.
     */
    @h("/hotsoon/search/tag/{tagid}/items/")
    Observable<ApiResponse<SearchItem>> getTagListItems(@w("tagid") int tagId, @y("offset") int offset, @y("count") int count, @y("is_refresh") boolean isRefresh);

    @h("/hotsoon/search/recommend/")
    Observable<ApiListResponse<Object>> recommend(@y("offset") int offset, @y("count") int count, @y("type") String type);
}
