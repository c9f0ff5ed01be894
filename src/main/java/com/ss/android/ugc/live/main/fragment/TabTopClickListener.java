package com.ss.android.ugc.live.main.fragment;

/**
 * A tab page told when its top tab is tapped again while shown (scroll to top / refresh).
 */
public interface TabTopClickListener {
    void onTabTopClick();
}
