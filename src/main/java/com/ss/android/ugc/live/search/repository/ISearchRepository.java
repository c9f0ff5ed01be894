package com.ss.android.ugc.live.search.repository;

import android.arch.lifecycle.LifecycleObserver;

import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.live.search.model.SearchUserItem;

/**
 * Users found for a search word, page by page.
 */
public interface ISearchRepository extends LifecycleObserver {
    Listing<SearchUserItem> search(String keyword);
}
