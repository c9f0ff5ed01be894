package com.ss.android.ugc.live.notice.ui;

import android.view.View;

/**
 * A tap on a user row opens the user's profile.
 */
final class ItemClickListener implements View.OnClickListener {
    private final UserFollowViewHolder holder;

    ItemClickListener(UserFollowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.onProfileClick(view);
    }
}
