package com.ss.android.excitingvideo.dynamicad.video;

/** What the exciting video screen asks of the player of a dynamic ad. */
public interface IExcitingVideoController {
    /** Position in ms. */
    int getCurrentPosition();

    boolean isVideoComplete();

    /** How many times the video has started playing. */
    int getPlayCount();
}
