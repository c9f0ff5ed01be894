/*
 * Declares the controls for one player: playback, seeking in milliseconds, sound and volume,
 * looping, autoplay, and full-screen entry and exit.
 */
package com.ss.android.ad.lynx.components.video;

/** Controls the player behind a Lynx video element. */
public interface ILynxVideoController {
    void play();

    void pause();

    void resume();

    void release();

    void seek(long milliSecond);

    void mute();

    void vocal();

    void setVolume(float volume);

    void setLoop(boolean loop);

    void setAutoPlay(boolean autoPlay);

    void enterFullScreen();

    void exitFullScreen();
}
