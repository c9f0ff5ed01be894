package com.ss.android.ugc.live.feed.adapter;

import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.paging.adapter.SimplePagingAdapter;
import com.ss.android.ugc.core.viewholder.IViewHolderFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * The rows of a feed list: a row's view type is its entry's type (video, ad, live, banner...), and
 * the holder comes from the factory the app registers for that type.
 */
public abstract class BaseFeedAdapter extends SimplePagingAdapter<FeedItem> {

    @SuppressWarnings("unchecked")
    public BaseFeedAdapter(Map<Integer, Provider<IViewHolderFactory>> factories) {
        super(new ItemComparator(), factories);
    }

    @Override
    public int getNormalViewType(int pos, FeedItem item) {
        return item == null ? invalidateType() : item.type;
    }
}
