/*
 * Fetches the discover tags from the search API and turns the list answer into a Response carrying
 * a SearchData. It also keeps a separate cache of tabs by id, which callers fill with cacheTagList
 * and read with getCachedSearchTagData.
 */
package com.ss.android.ugc.live.search.repository;

import android.util.SparseArray;

import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.search.api.SearchApi;
import com.ss.android.ugc.live.search.model.DiscoverTag;
import com.ss.android.ugc.live.search.model.SearchData;
import com.ss.android.ugc.live.search.model.SearchTag;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The discover page's data: its tabs (the discover tags) and the banners the answer carries, and
 * the tabs shown last, by id.
 */
public class SearchRepository {
    private final SearchApi api;
    private final SparseArray<SearchTag> cachedTags = new SparseArray<>();

    public SearchRepository(SearchApi api) {
        this.api = api;
    }

    /**
     * subscribeOn puts both the API call and toPageData on an io thread; observeOn moves only the
     * delivery of the result to the main thread.
     */
    public Observable<Response<SearchData>> fetchPageData() {
        return api.getDiscover()
                .subscribeOn(Schedulers.io())
                .map(this::toPageData)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copies extra and statusCode unchanged. A null data list gives an empty tag list, not null,
     * while a missing extra or bannerContainer gives null banners. Example: tags {1, "Hot"} and
     * {2, "Music"} become two SearchTags in the same order.
     */
    Response<SearchData> toPageData(ListResponse<DiscoverTag> discover) {
        List<SearchTag> tags = new ArrayList<>();
        if (discover.data != null) {
            for (DiscoverTag tag : discover.data) {
                tags.add(new SearchTag(tag.id, tag.name));
            }
        }
        Response<SearchData> response = new Response<>();
        response.extra = discover.extra;
        response.statusCode = discover.statusCode;
        response.data = new SearchData(discover.extra != null && discover.extra.bannerContainer != null
                ? discover.extra.bannerContainer.getBannerList() : null, tags);
        return response;
    }

    /**
     * Clearing first means the cache holds only the latest list. A null list leaves it empty, and
     * of two tags with the same id the later one wins.
     */
    public void cacheTagList(List<SearchTag> tags) {
        cachedTags.clear();
        if (tags != null) {
            for (SearchTag tag : tags) {
                cachedTags.put(tag.getId(), tag);
            }
        }
    }

    /**
     * Returns null for any id that was not in the last cached list.
     */
    public SearchTag getCachedSearchTagData(int tagId) {
        return cachedTags.get(tagId);
    }
}
