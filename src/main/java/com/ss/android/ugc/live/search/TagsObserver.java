/*
 * Hands each tag list the observed LiveData emits to SearchActivityV2.onTagsChanged; a null list
 * is passed through unchanged, so the activity has to handle that case itself.
 */
package com.ss.android.ugc.live.search;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.ss.android.ugc.live.search.model.SearchTag;

import java.util.List;

/**
 * Builds the search page's tabs from its tags.
 */
final class TagsObserver implements Observer<List<SearchTag>> {
    private final SearchActivityV2 activity;

    TagsObserver(SearchActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable List<SearchTag> tags) {
        activity.onTagsChanged(tags);
    }
}
