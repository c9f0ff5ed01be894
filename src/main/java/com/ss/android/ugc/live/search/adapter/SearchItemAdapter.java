/*
 * Maps each search result to a row type and builds that row's holder through a per-type factory.
 * The paging base class gets the item comparator and the factory map.
 */
package com.ss.android.ugc.live.search.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ss.android.ugc.core.paging.adapter.SimplePagingAdapter;
import com.ss.android.ugc.core.viewholder.IViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.search.model.SearchItem;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * The rows of one search tag's list, one view type per item type. Hashtag and music rows open
 * their pages through the detail navigator; user rows get their services (user center, login,
 * follow service) from the graph's members injector.
 */
public class SearchItemAdapter extends SimplePagingAdapter<SearchItem> {

    @SuppressWarnings("unchecked")
    public SearchItemAdapter(final DetailNavigator detailNavigator, final MembersInjector<Object> membersInjector) {
        super(new ItemComparator(), factories(detailNavigator, membersInjector));
    }

    /**
     * The map is keyed by the same raw type values that getNormalViewType returns, so an item
     * whose type is none of the three, for example 0 from a missing "type" field, has no entry
     * here.
     */
    private static Map<Integer, Provider<IViewHolderFactory>> factories(final DetailNavigator detailNavigator, final MembersInjector<Object> membersInjector) {
        Map<Integer, Provider<IViewHolderFactory>> factories = new HashMap<>();
        factories.put(SearchItem.TYPE_HASHTAG, () -> (parent, params) -> new SearchHashtagViewHolder(
                inflate(parent, R.layout.search_item_hashtag), holder -> holder.feedRouter = detailNavigator, params));
        factories.put(SearchItem.TYPE_MUSIC, () -> (parent, params) -> new SearchMusicViewHolder(
                inflate(parent, R.layout.search_item_music), holder -> holder.feedRouter = detailNavigator, params));
        // The parent's context is cast to FragmentActivity, so this list must sit inside a
        // FragmentActivity. The members injector is handed to the row as a callback, not called
        // here.
        factories.put(SearchItem.TYPE_USER, () -> (parent, params) -> new SearchUserViewHolder(new FollowViewHolder(
                inflate(parent, R.layout.search_item_user), (FragmentActivity) parent.getContext(), membersInjector::injectMembers, params)));
        return factories;
    }

    /**
     * Inflates with attachToRoot false, so the RecyclerView adds the view itself while the parent
     * still supplies the layout params.
     */
    private static android.view.View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /**
     * The item's raw type (1, 2 or 3) is used directly as the view type, so it must match a key of
     * the factories map.
     */
    @Override
    public int getNormalViewType(int pos, SearchItem item) {
        return item.getType();
    }
}
