/*
 * Turns each wrapped item of the mention list into a row: the item's own type becomes the view
 * type, the two title types inflate the title layout bound by TitleViewHolder, and every other
 * type inflates a user row that keeps the activity.
 */
package com.ss.android.ugc.live.comment.at.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter;
import com.ss.android.ugc.core.paging.adapter.SimplePagingAdapter;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.comment.at.AtFriendActivity;

/**
 * Rows of the mention list: section titles (types 0 history, 1 following) and users (2 history,
 * 4 following); tapping a user hands it back to the activity.
 */
public class AtUserAdapter extends PagingAdapter<WrapItem> {
    /**
     * Only the two title types are named here; any other type, user types 2 and 4 included, falls
     * through to the user-row branch in onCreateNormalViewHolder.
     */
    static final int TYPE_HISTORY_TITLE = 0;
    static final int TYPE_FOLLOWING_TITLE = 1;

    private final AtFriendActivity activity;

    @SuppressWarnings("unchecked")
    public AtUserAdapter(AtFriendActivity activity) {
        super(new SimplePagingAdapter.ItemComparator());
        this.activity = activity;
    }

    @Override
    public int getNormalViewType(int position, WrapItem data) {
        // A null item gets the paging adapter's invalidateType() instead of failing on getType().
        return data == null ? invalidateType() : data.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HISTORY_TITLE || viewType == TYPE_FOLLOWING_TITLE) {
            return new TitleViewHolder(inflater.inflate(R.layout.comment_at_title_item, parent, false));
        }
        return new AtFriendItemViewHolder(inflater.inflate(R.layout.comment_at_user_item, parent, false), activity);
    }

    /**
     * A section title; its text comes as the wrapped object.
     */
    static class TitleViewHolder extends BaseViewHolder<String> {
        TitleViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * itemView is the root of the title layout, cast straight to TextView, so that layout's
         * root must stay a TextView or bind throws ClassCastException.
         */
        @Override
        public void bind(String title, int position) {
            ((TextView) itemView).setText(title);
        }
    }
}
