package com.ss.android.ad.lynx.components.lottie;

/**
 * Told what a Lynx lottie element's animation does: frames are counted from 0, loopIndex counts
 * the finished loops.
 */
public interface ILottieAnimationListener {
    void onPlay(int curFrame, int totalFrame, int loopIndex);

    void onPaused(int curFrame, int totalFrame, int loopIndex);

    void onResume(int curFrame, int totalFrame, int loopIndex);

    void onUpdate(int curFrame, int totalFrame, int loopIndex);

    void onEnd(int curFrame, int totalFrame, int loopIndex);

    void onError(String msg, int code, int curFrame, int totalFrame, int loopIndex);
}
