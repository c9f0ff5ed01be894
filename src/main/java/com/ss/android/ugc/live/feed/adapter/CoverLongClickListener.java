/*
 * Forwards a long press on a nearby video's cover to LocationVideoViewHolder.onCoverLongClick,
 * with the Media captured when the listener was made, and returns that method's answer on whether
 * the press was consumed.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;

import com.ss.android.ugc.core.model.media.Media;

/**
 * A long press on a nearby video's cover.
 */
final class CoverLongClickListener implements View.OnLongClickListener {
    private final LocationVideoViewHolder holder;
    private final Media item;

    CoverLongClickListener(LocationVideoViewHolder holder, Media item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        return holder.onCoverLongClick(item, view);
    }
}
