/*
 * Adapts an IVideoController to the Lynx video component interface. Commands such as pause, mute
 * and release pass straight through to the wrapped controller. init installs a VideoStatusListener
 * that relays player events to the Lynx listener and also reports play, play_over and play_failed
 * ad events and tracker calls for the ad held by InnerVideoAd. The flags mIsPlaying, mIsPauseing
 * and mHasInitPlay are shared between the callbacks and the commands, and they decide whether
 * play() starts, resumes or does nothing. init must run before play, because play() needs the id
 * that init stores.
 */
package com.ss.android.excitingvideo.dynamicad.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ss.android.ad.lynx.components.video.ILynxVideoController;
import com.ss.android.ad.lynx.components.video.ILynxVideoStatusListener;
import com.ss.android.excitingvideo.model.VideoAd;
import com.ss.android.excitingvideo.sdk.InnerVideoAd;
import com.ss.android.excitingvideo.track.TrackerManager;
import com.ss.android.excitingvideo.video.IVideoController;
import com.ss.android.excitingvideo.video.VideoStatusListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LynxVideoController implements ILynxVideoController, IExcitingVideoController {

    public Context mContext;

    public IVideoController mVideoController;

    public ILynxVideoStatusListener mLynxVideoStatusListener;

    /**
     * Holds the last mute state requested through mute or vocal; onPlay applies it again so that
     * playback which starts later keeps it.
     */
    public boolean mIsMute;

    public long mSeek;

    public boolean mIsPlaying;

    /**
     * Set when the player reports a pause, so that play() resumes instead of starting again. It is
     * cleared by resume, release, completion and errors.
     */
    public boolean mIsPauseing;

    /**
     * Holds the last reported position in whole seconds, truncated from milliseconds; onComplete
     * multiplies it back by 1000.
     */
    public int mPlayCurrentPosition;

    private String mVideoId;

    private boolean mIsFullScreen;

    /**
     * Set once setAutoPlay has started playback; play() then never starts it a second time.
     */
    private boolean mHasInitPlay;

    /**
     * Makes the effective-play tracker fire at most once for each controller.
     */
    private boolean mHasSentEffectivePlay;

    public LynxVideoController(Context context, @NonNull IVideoController videoController) {
        mContext = context;
        mVideoController = videoController;
    }

    /**
     * Stores what play() needs and installs the relay only when a listener is given; with a null
     * listener, no player events are forwarded or reported. An empty videoId makes every later
     * play() return at once.
     */
    public void init(String videoId, boolean isFullScreen, ILynxVideoStatusListener videoStatusListener) {
        mVideoId = videoId;
        mIsFullScreen = isFullScreen;
        mLynxVideoStatusListener = videoStatusListener;
        if (mLynxVideoStatusListener != null) {
            mVideoController.setVideoStatusListener(new VideoStatusListener() {

                @Override
                public void onPause() {
                    mIsPauseing = true;
                    mIsPlaying = false;
                    mLynxVideoStatusListener.onPause();
                }

                @Override
                public void onPlay() {
                    mLynxVideoStatusListener.onPlay();

                    // The mute state is applied again here because mute() may have been called
                    // before the player started.
                    mVideoController.setMute(mIsMute);

                    seek(mSeek);

                    final VideoAd videoAd = InnerVideoAd.inst().getVideoAd();
                    if (videoAd != null) {
                        InnerVideoAd.inst().onAdEvent(mContext,
                                "detail_ad","play",
                                videoAd.getId(), "video", videoAd.getLogExtra(), true);
                    }

                    // The third-party play tracker is sent only when the ad's play track URL list
                    // is non-empty, after the ad event above.
                    if (videoAd != null && !videoAd.getPlayTrackUrl().isEmpty()) {
                        TrackerManager.sendPlay(videoAd, videoAd.getPlayTrackUrl(), true);
                    }
                }

                @Override
                public void onComplete() {
                    mIsPauseing = false;
                    mIsPlaying = false;
                    mLynxVideoStatusListener.onComplete();

                    final VideoAd videoAd = InnerVideoAd.inst().getVideoAd();
                    if (videoAd != null) {
                        if (!videoAd.getPlayOverTrackUrl().isEmpty()) {
                            TrackerManager.sendPlayOver(videoAd, videoAd.getPlayOverTrackUrl(), true);
                        }

                        // Both duration and video_length come from the last progress second. For
                        // example, a last tick at 12,750 ms gives mPlayCurrentPosition 12, so both
                        // values are sent as 12000.
                        JSONObject extParam = new JSONObject();
                        try {
                            extParam.put("refer", "video");
                            extParam.put("duration", mPlayCurrentPosition * 1000);
                            extParam.put("video_length", mPlayCurrentPosition * 1000);
                            extParam.put("percent", 100);
                            extParam.put("log_extra", videoAd.getLogExtra());
                            extParam.put("is_ad_event", 1);
                            final JSONObject adExtraData = new JSONObject();
                            adExtraData.put("dynamic_style", 1);
                            extParam.put("ad_extra_data", adExtraData);
                        } catch (JSONException e) {
                        }

                        InnerVideoAd.inst().onAdEvent(mContext, "detail_ad", "play_over",
                                videoAd.getId(), extParam);
                    }
                }

                // The effective-play tracker fires once, on the first progress tick that reaches
                // the threshold. Example: with an effective play time of 3, position 3000 ms sends
                // it and 3500 ms does not.
                @Override
                public void onPlayProgress(int currentPosition, int playProgress) {
                    mLynxVideoStatusListener.onProgress(currentPosition, playProgress);

                    //自渲染埋点
                    int playTime = currentPosition / 1000;

                    final VideoAd videoAd = InnerVideoAd.inst().getVideoAd();
                    // currentPosition is in milliseconds, and playTime truncates it to whole
                    // seconds before comparing it with the threshold.
                    if (!mHasSentEffectivePlay && videoAd != null && playTime >= videoAd.getEffectivePlayTime()
                            && !videoAd.getEffectPlayTrackUrl().isEmpty()) {
                        mHasSentEffectivePlay = true;
                        TrackerManager.sendPlayEffective(videoAd, videoAd.getEffectPlayTrackUrl(), true);
                    }

                    // Stored after the check so that onComplete reports the last position seen.
                    mPlayCurrentPosition = playTime;
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    mIsPauseing = false;
                    mIsPlaying = false;
                    // putOpt skips null values, so a null errorMsg leaves error_msg out of the
                    // JSON that goes to both the Lynx listener and the play_failed event.
                    JSONObject errorJson = new JSONObject();
                    try {
                        errorJson.putOpt("error_code", errorCode);
                        errorJson.putOpt("error_msg", errorMsg);
                    } catch (JSONException e) {
                    }
                    mLynxVideoStatusListener.onError(errorJson.toString());

                    final VideoAd videoAd = InnerVideoAd.inst().getVideoAd();
                    if (videoAd != null) {
                        InnerVideoAd.inst().onAdEvent(mContext, "detail_ad","play_failed",
                                videoAd.getId(), "video",
                                videoAd.getLogExtra(), errorJson, true);
                    }
                }
            });
        }
    }

    @Override
    public int getCurrentPosition() {
        return mVideoController.getCurrentPosition();
    }

    @Override
    public void pause() {
        mVideoController.pause();
    }

    @Override
    public void release() {
        // Clears both flags so that a later play() takes neither the resume path nor the
        // already-playing return.
        mIsPauseing = false;
        mIsPlaying = false;
        mVideoController.release();
    }

    @Override
    public void resume() {
        mIsPlaying = true;
        mIsPauseing = false;
        mVideoController.resume();
    }

    @Override
    public void enterFullScreen() {

    }

    @Override
    public void exitFullScreen() {

    }

    @Override
    public void play() {
        if (TextUtils.isEmpty(mVideoId)) {
            return;
        }
        // If the player reported a pause, play() becomes a resume, and onPlay is sent to the Lynx
        // listener directly here.
        if (mIsPauseing) {
            mIsPauseing = false;
            resume();
            mLynxVideoStatusListener.onPlay();
            return;
        }

        // No start happens if setAutoPlay already began playback or a start is already in
        // progress. mIsPlaying is set before the call, so repeated play() calls start the player
        // only once.
        if (mHasInitPlay || mIsPlaying) {
            return;
        }
        mIsPlaying = true;
        mVideoController.play(mVideoId, mIsFullScreen);
    }

    @Override
    public void vocal() {
        mIsMute = false;
        mVideoController.setMute(false);
    }

    @Override
    public void mute() {
        mIsMute = true;
        mVideoController.setMute(true);
    }

    @Override
    public void seek(long milliSecond) {
        // Only stores the value in mSeek; no call reaches the wrapped controller here.
        mSeek = milliSecond;
    }

    @Override
    public void setLoop(boolean loop) {

    }

    @Override
    public void setVolume(float volume) {

    }

    @Override
    public boolean isVideoComplete() {
        return mVideoController.isVideoComplete();
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        // Starts playback at most once and only for true. It does not set mIsPlaying, so
        // mHasInitPlay alone stops play() from starting it again.
        if (autoPlay && !mHasInitPlay) {
            mVideoController.play(mVideoId, mIsFullScreen);
            mHasInitPlay = true;
        }
    }

    @Override
    public int getPlayCount() {
        return mVideoController.getPlayCount();
    }
}
