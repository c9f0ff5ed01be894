package com.ss.android.ugc.live.notice.ui;

import android.view.View;

/**
 * A tap on a user row's avatar.
 */
final class HeaderClickListener implements View.OnClickListener {
    private final UserFollowViewHolder holder;

    HeaderClickListener(UserFollowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.onHeaderClick(view);
    }
}
