package com.ss.android.ugc.live.follow;

/**
 * A page that refreshes when it is entered while its tab shows a red point.
 */
public interface RedPointEnterable {
    void onEnterWithRedPoint();
}
