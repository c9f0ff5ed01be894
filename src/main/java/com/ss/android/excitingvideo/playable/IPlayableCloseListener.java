/*
 * Callback fired when a playable ad closes, including after a back press.
 */
package com.ss.android.excitingvideo.playable;

public interface IPlayableCloseListener {
    void onPlayableClosed();
}
