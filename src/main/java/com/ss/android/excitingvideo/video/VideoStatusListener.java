package com.ss.android.excitingvideo.video;

/**
 * Player callbacks of the exciting-video SDK's video controller. Positions are in milliseconds.
 */
public interface VideoStatusListener {

    void onPlay();

    void onPause();

    void onComplete();

    void onPlayProgress(int currentPosition, int totalDuration);

    void onError(int errorCode, String errorMsg);
}
