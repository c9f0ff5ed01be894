package com.ss.android.ugc.live.search.adapter;

import android.view.View;

/**
 * A tap on a music result opens its page.
 */
final class MusicClickListener implements View.OnClickListener {
    private final SearchMusicViewHolder holder;

    MusicClickListener(SearchMusicViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.onRootClick(view);
    }
}
