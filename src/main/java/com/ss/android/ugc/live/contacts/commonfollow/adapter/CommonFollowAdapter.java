package com.ss.android.ugc.live.contacts.commonfollow.adapter;

import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.adapter.SimplePagingAdapter;
import com.ss.android.ugc.core.viewholder.IViewHolderFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Rows of the common-follow page (titles, common followings, recommended users), each made by the
 * holder factory registered for its wrapped type.
 */
public class CommonFollowAdapter extends SimplePagingAdapter<WrapItem> {

    @SuppressWarnings("unchecked")
    public CommonFollowAdapter(Map<Integer, Provider<IViewHolderFactory>> factories) {
        super(new SimplePagingAdapter.ItemComparator(), factories);
    }

    @Override
    public int getNormalViewType(int position, WrapItem item) {
        return item == null ? invalidateType() : item.getType();
    }
}
