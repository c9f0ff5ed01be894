package com.ss.android.ugc.live.search.adapter;

import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.search.model.SearchContent;
import com.ss.android.ugc.live.search.model.SearchItem;
import com.ss.android.ugc.live.search.model.SearchUserItem;

/**
 * A user result of a search tag's list: the search user row (avatar, name, description, follow
 * button) over the result's user and description.
 */
public class SearchUserViewHolder extends BaseViewHolder<SearchItem> {
    private final FollowViewHolder row;

    public SearchUserViewHolder(FollowViewHolder row) {
        super(row.itemView);
        this.row = row;
    }

    @Override
    public void bind(SearchItem item, int position) {
        SearchContent content = item.getContent();
        row.bind(new SearchUserItem(item.getUser(), content == null ? null : content.getDesc()), position);
    }

    @Override
    public void unbind() {
        super.unbind();
        row.unbind();
    }
}
