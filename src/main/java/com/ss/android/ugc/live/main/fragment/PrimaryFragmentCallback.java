package com.ss.android.ugc.live.main.fragment;

/**
 * A tab page told when its bottom tab is tapped again while it is shown.
 */
public interface PrimaryFragmentCallback {
    void onTabBottomClick();
}
