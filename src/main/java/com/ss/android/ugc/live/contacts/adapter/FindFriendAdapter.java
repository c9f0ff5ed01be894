package com.ss.android.ugc.live.contacts.adapter;

import com.ss.android.ugc.core.paging.adapter.SimplePagingAdapter;
import com.ss.android.ugc.core.viewholder.IViewHolderFactory;
import com.ss.android.ugc.live.contacts.model.ContactsFriendItem;

import java.util.Map;

import javax.inject.Provider;

/**
 * Rows of the find-friends page: section titles, friends and recommended users, each made by the
 * holder factory registered for its item type.
 */
public class FindFriendAdapter extends SimplePagingAdapter<ContactsFriendItem> {

    @SuppressWarnings("unchecked")
    public FindFriendAdapter(Map<Integer, Provider<IViewHolderFactory>> factories) {
        super(new SimplePagingAdapter.ItemComparator(), factories);
    }

    @Override
    public int getNormalViewType(int position, ContactsFriendItem item) {
        return item == null ? invalidateType() : item.getType();
    }
}
