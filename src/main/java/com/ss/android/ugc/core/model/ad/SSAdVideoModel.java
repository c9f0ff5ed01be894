/*
 * Describes an ad video parsed by Gson: playback URLs, duration, thumbnail size, transpose value,
 * ids, three tracking-URL lists and an effective play time. fromVideoModel adapts a general
 * VideoModel into this type for callers that only have that model.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.media.VideoModel;

import java.util.List;

public class SSAdVideoModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the playback URLs, and stays null when url_list is absent.
     */
    @SerializedName(
            value = "url_list"
    )
    private List<String> urlList;
    @SerializedName(
            value = "video_duration"
    )
    private double videoDuration;
    /**
     * width and height are filled from the thumb_width and thumb_height keys, not from keys named
     * width and height.
     */
    @SerializedName(
            value = "thumb_width"
    )
    private int width;
    @SerializedName(
            value = "thumb_height"
    )
    private int height;
    @SerializedName(
            value = "video_transpose"
    )
    private int videoTranspose;
    @SerializedName(
            value = "video_id"
    )
    private String videoId;
    @SerializedName(
            value = "video_group_id"
    )
    private long videoGroupId;
    /**
     * Three separate tracking lists are kept: play, effective play and play-over. Each one stays
     * null when its key is absent.
     */
    @SerializedName(
            value = "play_track_url_list"
    )
    private List<String> playTrackUrlList;
    @SerializedName(
            value = "effective_play_track_url_list"
    )
    private List<String> effectivePlayTrackUrlList;
    @SerializedName(
            value = "playover_track_url_list"
    )
    private List<String> playOverTrackUrlList;
    /**
     * Stored as an int while videoDuration is a double, and nothing here relates the two values.
     */
    @SerializedName(
            value = "effective_play_time"
    )
    private int effectivePlayTime;

    public SSAdVideoModel() {
    }

    public int getEffectivePlayTime() {
        return this.effectivePlayTime;
    }

    public List<String> getEffectivePlayTrackUrlList() {
        return this.effectivePlayTrackUrlList;
    }

    public int getHeight() {
        return this.height;
    }

    public List<String> getPlayOverTrackUrlList() {
        return this.playOverTrackUrlList;
    }

    public List<String> getPlayTrackUrlList() {
        return this.playTrackUrlList;
    }

    public List<String> getUrlList() {
        return this.urlList;
    }

    public double getVideoDuration() {
        return this.videoDuration;
    }

    public long getVideoGroupId() {
        return this.videoGroupId;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public int getVideoTranspose() {
        return this.videoTranspose;
    }

    public int getWidth() {
        return this.width;
    }

    public void setEffectivePlayTime(int effectivePlayTime) {
        this.effectivePlayTime = effectivePlayTime;
    }

    public void setEffectivePlayTrackUrlList(List<String> effectivePlayTrackUrlList) {
        this.effectivePlayTrackUrlList = effectivePlayTrackUrlList;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPlayOverTrackUrlList(List<String> playOverTrackUrlList) {
        this.playOverTrackUrlList = playOverTrackUrlList;
    }

    public void setPlayTrackUrlList(List<String> playTrackUrlList) {
        this.playTrackUrlList = playTrackUrlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public void setVideoDuration(double videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoGroupId(long videoGroupId) {
        this.videoGroupId = videoGroupId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTranspose(int videoTranspose) {
        this.videoTranspose = videoTranspose;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Fills width, height, URL list and duration from videoModel. The ids, transpose, tracking
     * lists and effectivePlayTime keep Java defaults: null for lists and strings, 0 for numbers. A
     * null videoModel throws NullPointerException on the first getter.
     */
    public static SSAdVideoModel fromVideoModel(VideoModel videoModel) {
        // A supported PatchProxy redirect builds the result instead. Because the method is static,
        // a null receiver is passed.
        if (PatchProxy.isSupport(new Object[]{videoModel}, (Object)null, changeQuickRedirect, true, 2965, new Class[]{VideoModel.class}, SSAdVideoModel.class)) {
            return (SSAdVideoModel)PatchProxy.accessDispatch(new Object[]{videoModel}, (Object)null, changeQuickRedirect, true, 2965, new Class[]{VideoModel.class}, SSAdVideoModel.class);
        } else {
            SSAdVideoModel ssAdVideoModel = new SSAdVideoModel();
            ssAdVideoModel.setWidth(videoModel.getWidth());
            ssAdVideoModel.setHeight(videoModel.getHeight());
            // The URL list is assigned exactly as getUrlList returns it, not rebuilt element by
            // element here.
            ssAdVideoModel.setUrlList(videoModel.getUrlList());
            ssAdVideoModel.setVideoDuration(videoModel.getDuration());
            return ssAdVideoModel;
        }
    }

}
