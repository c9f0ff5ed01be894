/*
 * Plain data holder for one music track as read from JSON, with a getter and a setter for every
 * field and no checks of its own, so a key missing from the JSON leaves the field at its Java
 * default of null, 0 or false. MusicModel.getMusicModel reads it to build the smaller MusicModel.
 * It picks one cover, takes the first play URL as the path, copies author and title, and builds an
 * id string from mid or id.
 */
package com.ss.android.ugc.core.model.music;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.UrlModel;

/**
 * Fields are package-private rather than private, so other classes in this package could reach
 * them directly; the shown code only goes through the accessors.
 */
public class Music {
    /**
     * Static hook that PatchProxy reads to redirect calls to a hot patch; no method of this class
     * consults it, so each accessor here always runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("album")
    String album;
    /**
     * This is the only field with a fastjson annotation instead of a Gson one, so fastjson maps it
     * from audio_track while Gson with default naming looks for the key audioTrack.
     */
    @JSONField(name = "audio_track")
    ImageModel audioTrack;
    @SerializedName("author")
    String authorName;
    /**
     * Third cover that getMusicModel tries, after coverMedium and coverLarge and before
     * coverThumb.
     */
    @SerializedName("cover_hd")
    ImageModel converHd;
    @SerializedName("cover_large")
    ImageModel coverLarge;
    /**
     * First cover getMusicModel tries; the first non-null of coverMedium, coverLarge, converHd and
     * coverThumb becomes the model's cover, and the cover stays null when all four are null.
     */
    @SerializedName("cover_medium")
    ImageModel coverMedium;
    @SerializedName("cover_thumb")
    ImageModel coverThumb;
    /**
     * getMusicModel multiplies this by 1000, so a duration of 30 becomes 30000 in the MusicModel.
     */
    @SerializedName("duration")
    int duration;
    @SerializedName("end_time")
    int endTime;
    /**
     * Raw string that getMusicModel's non-ONLINE branch parses as JSON, reading meta.song_id from
     * it.
     */
    @SerializedName("extra")
    String extra;
    /**
     * Numeric id, used as the MusicModel id string only when mid is null or empty; for example id
     * 42 with an empty mid gives "42".
     */
    @SerializedName("id")
    long id;
    @SerializedName("is_user_favorite")
    boolean isUserFavorite;
    /**
     * String form of the id from id_str; getMusicModel prefers it whenever it is non-empty.
     */
    @SerializedName("id_str")
    String mid;
    /**
     * Copied into MusicModel.name by getMusicModel.
     */
    @SerializedName("title")
    String musicName;
    @SerializedName("original_titel_tpl")
    String originalTitelTpl;
    @SerializedName("original_user_id")
    long oroginalUserId;
    /**
     * getMusicModel takes the first entry of its URL list as the model's path; a null playUrl or
     * an empty list leaves that path null.
     */
    @SerializedName("play_url")
    UrlModel playUrl;
    @SerializedName("schema_url")
    String schema;
    @SerializedName("share_description")
    String shareDescription;
    @SerializedName("share_title")
    String shareTitle;
    @SerializedName("share_url")
    String shareUrl;
    @SerializedName("show_in_video")
    boolean showInVideo;
    /**
     * Has no annotation, so Gson with default naming matches it only against a JSON key spelled
     * songId.
     */
    String songId;
    @SerializedName("source_platform")
    int source;
    @SerializedName("start_time")
    int startTime;
    @SerializedName("status")
    int status;
    @SerializedName("video_cnt")
    long videoCount;

    public String getAlbum() {
        return this.album;
    }

    public ImageModel getAudioTrack() {
        return this.audioTrack;
    }

    public String getAuthorName() {
        return this.authorName;
    }

    public ImageModel getConverHd() {
        return this.converHd;
    }

    public ImageModel getCoverLarge() {
        return this.coverLarge;
    }

    public ImageModel getCoverMedium() {
        return this.coverMedium;
    }

    public ImageModel getCoverThumb() {
        return this.coverThumb;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public String getExtra() {
        return this.extra;
    }

    public long getId() {
        return this.id;
    }

    public String getMid() {
        return this.mid;
    }

    public String getMusicName() {
        return this.musicName;
    }

    public String getOriginalTitelTpl() {
        return this.originalTitelTpl;
    }

    public long getOroginalUserId() {
        return this.oroginalUserId;
    }

    public UrlModel getPlayUrl() {
        return this.playUrl;
    }

    public String getSchema() {
        return this.schema;
    }

    public String getShareDescription() {
        return this.shareDescription;
    }

    public String getShareTitle() {
        return this.shareTitle;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public String getSongId() {
        return this.songId;
    }

    public int getSource() {
        return this.source;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public int getStatus() {
        return this.status;
    }

    public long getVideoCount() {
        return this.videoCount;
    }

    public boolean isShowInVideo() {
        return this.showInVideo;
    }

    public boolean isUserFavorite() {
        return this.isUserFavorite;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAudioTrack(ImageModel audioTrack) {
        this.audioTrack = audioTrack;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setConverHd(ImageModel converHd) {
        this.converHd = converHd;
    }

    public void setCoverLarge(ImageModel coverLarge) {
        this.coverLarge = coverLarge;
    }

    public void setCoverMedium(ImageModel coverMedium) {
        this.coverMedium = coverMedium;
    }

    public void setCoverThumb(ImageModel coverThumb) {
        this.coverThumb = coverThumb;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setOriginalTitelTpl(String originalTitelTpl) {
        this.originalTitelTpl = originalTitelTpl;
    }

    public void setOroginalUserId(long oroginalUserId) {
        this.oroginalUserId = oroginalUserId;
    }

    public void setPlayUrl(UrlModel playUrl) {
        this.playUrl = playUrl;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShowInVideo(boolean showInVideo) {
        this.showInVideo = showInVideo;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The setter drops the "is" prefix and pairs with isUserFavorite() as a bean-style boolean
     * property.
     */
    public void setUserFavorite(boolean isUserFavorite) {
        this.isUserFavorite = isUserFavorite;
    }

    public void setVideoCount(long videoCount) {
        this.videoCount = videoCount;
    }
}
