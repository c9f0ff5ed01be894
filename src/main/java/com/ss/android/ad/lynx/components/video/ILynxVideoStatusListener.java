package com.ss.android.ad.lynx.components.video;

/** Told what the video of a Lynx video element does; progress and duration are in ms. */
public interface ILynxVideoStatusListener {
    void onError(String msg);

    void onComplete();

    void onResume();

    void onPause();

    void onPlay();

    void onReplay();

    void onRelease();

    void onProgress(long progress, long duration);
}
