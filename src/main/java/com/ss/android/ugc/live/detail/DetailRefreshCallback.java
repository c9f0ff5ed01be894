package com.ss.android.ugc.live.detail;

/**
 * A page told when its tab is tapped again while shown, to go back to the top and refresh.
 */
public interface DetailRefreshCallback {
    void onTopClick();
}
