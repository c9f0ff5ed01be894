package com.ss.android.excitingvideo;

/** Told how the rewarded video went: how far it played (seconds) against the time for the reward. */
public interface ExcitingVideoListener {
    void onComplete(int watchedTime, int inspireTime, int duration);

    void onError(int errorCode, String errorMessage);
}
