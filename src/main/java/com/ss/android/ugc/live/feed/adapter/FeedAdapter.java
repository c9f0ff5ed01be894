package com.ss.android.ugc.live.feed.adapter;

import com.ss.android.ugc.core.viewholder.IViewHolderFactory;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The adapter of a feed tab, with the app's view holder factories.
 */
public class FeedAdapter extends BaseFeedAdapter {
    @Inject
    public FeedAdapter(Map<Integer, Provider<IViewHolderFactory>> factories) {
        super(factories);
    }
}
