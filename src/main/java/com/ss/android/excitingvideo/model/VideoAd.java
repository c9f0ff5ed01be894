package com.ss.android.excitingvideo.model;

import org.json.JSONObject;

import java.util.List;

/**
 * A rewarded video ad: its video (id, size, length in seconds), how long it must play for the
 * reward (inspire time), when the close button shows, the end-of-video mask, and the URLs told of
 * its plays.
 */
public class VideoAd extends BaseAd {
    private final String videoId;
    private final int width;
    private final int height;
    private final int duration;
    private final int inspireTime;
    private final int effectivePlayTime;
    private final int showCloseSeconds;
    private final String quitText;
    private final boolean mute;
    private final boolean showMask;
    private final boolean customizeMask;
    private final boolean needPreloadPlayable;
    private final String playablePreloadUrl;
    private final List<String> playTrackUrl;
    private final List<String> playOverTrackUrl;
    private final List<String> effectPlayTrackUrl;
    private final AdMeta adMeta;

    public VideoAd(JSONObject json) {
        super(json);
        JSONObject video = adData.optJSONObject("video");
        if (video == null) {
            video = new JSONObject();
        }
        videoId = video.optString("video_id");
        width = video.optInt("width");
        height = video.optInt("height");
        duration = video.optInt("duration");
        inspireTime = adData.optInt("inspire_time", duration);
        effectivePlayTime = adData.optInt("effective_play_time");
        showCloseSeconds = adData.optInt("show_close_seconds");
        quitText = adData.optString("quit_text");
        mute = adData.optBoolean("is_mute");
        showMask = adData.optBoolean("show_mask", true);
        customizeMask = adData.optBoolean("customize_mask");
        needPreloadPlayable = adData.optBoolean("need_preload_playable");
        playablePreloadUrl = adData.optString("playable_preload_url");
        playTrackUrl = optStringList(video, "play_track_url_list");
        playOverTrackUrl = optStringList(video, "playover_track_url_list");
        effectPlayTrackUrl = optStringList(video, "effective_play_track_url_list");
        JSONObject meta = adData.optJSONObject("ad_meta");
        adMeta = meta == null ? null : new AdMeta(meta);
    }

    public String getVideoId() {
        return videoId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** A video wider than high plays in landscape. */
    public boolean isHorizonVideo() {
        return width > height;
    }

    /** Length in seconds. */
    public int getDuration() {
        return duration;
    }

    /** Seconds the video must play for the reward. */
    public int getInspireTime() {
        return inspireTime;
    }

    /** Seconds of play that count as an effective play. */
    public int getEffectivePlayTime() {
        return effectivePlayTime;
    }

    public int getShowCloseSeconds() {
        return showCloseSeconds;
    }

    /** Asked when the user leaves before the reward. */
    public String getQuitText() {
        return quitText;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isShowMask() {
        return showMask;
    }

    public boolean isCustomizeMask() {
        return customizeMask;
    }

    public boolean isNeedPreloadPlayable() {
        return needPreloadPlayable;
    }

    public String getPlayablePreloadUrl() {
        return playablePreloadUrl;
    }

    public List<String> getPlayTrackUrl() {
        return playTrackUrl;
    }

    public List<String> getPlayOverTrackUrl() {
        return playOverTrackUrl;
    }

    public List<String> getEffectPlayTrackUrl() {
        return effectPlayTrackUrl;
    }

    /** Template style and config of a dynamic (Lynx) ad; null for a native one. */
    public AdMeta getAdMeta() {
        return adMeta;
    }
}
