/*
 * Reports a close-button tap or playback completion, each with timing values and a fragment
 * operation.
 */
package com.ss.android.excitingvideo.sdk;

public interface ExcitingVideoStateListener {
    void onClickCloseButton(long adId, int watchTime, boolean isComplete, boolean hasInspired, IExcitingFragmentOperation fragmentOperation);

    void onComplete(long adId, int watchTime, int effectiveTime, int duration, IExcitingFragmentOperation fragmentOperation);
}
