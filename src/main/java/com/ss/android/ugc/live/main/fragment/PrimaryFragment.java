package com.ss.android.ugc.live.main.fragment;

/**
 * A page of a pager told when it becomes the page the user sees and when it stops being it.
 */
public interface PrimaryFragment {
    void onSetAsPrimaryFragment();

    void onUnsetAsPrimaryFragment();
}
