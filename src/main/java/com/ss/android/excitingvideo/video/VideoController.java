package com.ss.android.excitingvideo.video;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * The exciting-video SDK's controller for a {@link BaseVideoView}. A video id is resolved and
 * decoded by the maker's video engine, which this app does not ship: play() therefore ends in
 * onError on the main thread, nothing ever plays, and the controller keeps only the mute and
 * release state.
 */
public class VideoController implements IVideoController {

    /** No engine to resolve and decode the video id. */
    public static final int ERROR_NO_ENGINE = -1;

    /** Played with an empty video id. */
    public static final int ERROR_EMPTY_VIDEO_ID = -2;

    private final BaseVideoView mVideoView;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private VideoStatusListener mVideoStatusListener;

    private boolean mIsMute;

    private boolean mIsReleased;

    public VideoController(BaseVideoView videoView) {
        mVideoView = videoView;
    }

    @Override
    public void play(String videoId, boolean isFullScreen) {
        mIsReleased = false;
        final int code = TextUtils.isEmpty(videoId) ? ERROR_EMPTY_VIDEO_ID : ERROR_NO_ENGINE;
        final String msg = TextUtils.isEmpty(videoId) ? "empty video id" : "no video engine for " + videoId;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mIsReleased && mVideoStatusListener != null) {
                    mVideoStatusListener.onError(code, msg);
                }
            }
        });
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void release() {
        mIsReleased = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setMute(boolean mute) {
        mIsMute = mute;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public boolean isVideoComplete() {
        return false;
    }

    @Override
    public int getPlayCount() {
        return 0;
    }

    @Override
    public void setVideoStatusListener(VideoStatusListener listener) {
        mVideoStatusListener = listener;
    }
}
