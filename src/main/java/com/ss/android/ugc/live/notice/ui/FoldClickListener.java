package com.ss.android.ugc.live.notice.ui;

import android.view.View;

/**
 * A tap on a folded row's count opens the folded notices.
 */
final class FoldClickListener implements View.OnClickListener {
    private final NotificationFoldedViewHolder holder;

    FoldClickListener(NotificationFoldedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.onFoldClick(view);
    }
}
