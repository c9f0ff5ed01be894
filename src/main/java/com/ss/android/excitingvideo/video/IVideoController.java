package com.ss.android.excitingvideo.video;

/**
 * The exciting-video SDK's player controller: plays a video by its id on a {@link BaseVideoView}.
 */
public interface IVideoController {

    void play(String videoId, boolean isFullScreen);

    void pause();

    void resume();

    void release();

    void setMute(boolean mute);

    int getCurrentPosition();

    boolean isVideoComplete();

    int getPlayCount();

    void setVideoStatusListener(VideoStatusListener listener);
}
