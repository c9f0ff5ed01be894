package com.ss.android.ugc.live.notice.ui;

import com.ss.android.ugc.core.depend.follow.refactor.FollowState;
import com.ss.android.ugc.live.widget.StateChangeListener;

/**
 * Passes the follow button's state changes to the row, which logs started actions.
 */
final class FollowActionListener implements StateChangeListener {
    private final UserFollowViewHolder holder;

    FollowActionListener(UserFollowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStateChanged(FollowState state) {
        holder.onFollowStateChanged(state);
    }
}
