package com.ss.android.ugc.live.search.adapter;

import android.view.View;

/**
 * A tap on a hashtag result opens its page.
 */
final class HashtagClickListener implements View.OnClickListener {
    private final SearchHashtagViewHolder holder;

    HashtagClickListener(SearchHashtagViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.onRootClick(view);
    }
}
