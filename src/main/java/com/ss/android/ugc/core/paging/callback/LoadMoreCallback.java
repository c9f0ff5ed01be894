package com.ss.android.ugc.core.paging.callback;

import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;

import io.reactivex.Observable;

import java.util.List;

/**
 * Loads one page for a ListingBuilder listing. The page comes with its response extra, of
 * whichever Extra type the API answers with; the extra's cursor and has-more drive the next page.
 */
public interface LoadMoreCallback<V> {
    /**
     * @param isRefresh true for the first page (pageToken is then null)
     * @param pageToken the cursor the previous page's extra gave
     */
    Observable<? extends Pair<List<V>, ? extends Extra>> createObservable(boolean isRefresh, Long pageToken, int pageSize);
}
