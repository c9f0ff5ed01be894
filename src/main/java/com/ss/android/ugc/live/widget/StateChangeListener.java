package com.ss.android.ugc.live.widget;

import com.ss.android.ugc.core.depend.follow.refactor.FollowState;

/**
 * Told when a follow action started by a FollowButton changes state (started, done, failed).
 */
public interface StateChangeListener {
    void onStateChanged(FollowState state);
}
