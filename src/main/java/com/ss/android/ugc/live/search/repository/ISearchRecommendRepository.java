package com.ss.android.ugc.live.search.repository;

import android.arch.lifecycle.LifecycleObserver;

import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.Listing;

/**
 * What the search page recommends before a word is typed (titles and users), page by page.
 */
public interface ISearchRecommendRepository extends LifecycleObserver {
    Listing<WrapItem> recommendList();
}
