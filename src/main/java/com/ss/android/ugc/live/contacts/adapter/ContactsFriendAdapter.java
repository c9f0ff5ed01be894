package com.ss.android.ugc.live.contacts.adapter;

import com.ss.android.ugc.core.paging.adapter.SimplePagingAdapter;
import com.ss.android.ugc.core.viewholder.IViewHolderFactory;
import com.ss.android.ugc.live.contacts.model.ContactItem;
import com.ss.android.ugc.live.contacts.model.ContactsFriendItem;

import java.util.Map;

import javax.inject.Provider;

/**
 * Rows of a platform's friend list (titles and users, by item type) or of the invite list (phone
 * contacts, under TYPE_CONTACT), each made by the holder factory registered for its type.
 */
public class ContactsFriendAdapter<T> extends SimplePagingAdapter<T> {
    public static final int TYPE_CONTACT = 6;

    @SuppressWarnings("unchecked")
    public ContactsFriendAdapter(Map<Integer, Provider<IViewHolderFactory>> factories) {
        super(new SimplePagingAdapter.ItemComparator(), factories);
    }

    @Override
    public int getNormalViewType(int position, T item) {
        if (item instanceof ContactsFriendItem) {
            return ((ContactsFriendItem) item).getType();
        }
        if (item instanceof ContactItem) {
            return TYPE_CONTACT;
        }
        return invalidateType();
    }
}
