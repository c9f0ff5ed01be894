/*
 * Holds a video as Gson reads it, and serves it to feed rows, the player, the comments and
 * description mentions through five interfaces. Alongside the JSON fields it keeps client-only
 * state in transient fields, which Gson skips. fromApiTime is stamped when the object is built and
 * moves together with the video model, so getDurationSinceFromApi gives the age of the current
 * play addresses. update merges a newer server copy into this same instance, so everything holding
 * a reference sees the new data. Three optional SSAd fields mark the ad variants of a video.
 */
package com.ss.android.ugc.core.model.media;

import android.os.SystemClock;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.DislikeReason;
import com.ss.android.ugc.core.model.feed.IAtableDescItem;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import java.util.List;

/**
 * A video as the API sends it, and the item the feed, the detail page, the player and the comments
 * work on.
 */
public class Media implements Item, IPlayable, IPlayable.ApiItem, ICommentable, IAtableDescItem {
    /**
     * getId returns this number. getMixId instead returns the separate id_str field, which is not
     * derived from id and is null if the response lacks it.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("id_str")
    private String mixId;
    /**
     * Transient and set only by the client; update leaves it untouched.
     */
    private transient long subId;
    /**
     * update replaces this only when the newer copy has an author, so a partial response does not
     * blank it.
     */
    @SerializedName("author")
    private User author;
    @SerializedName("video")
    private VideoModel videoModel;
    /**
     * Likewise replaced by update only when the newer copy has stats, so the old counts survive a
     * copy without them.
     */
    @SerializedName("stats")
    private MediaItemStats itemStats;
    @SerializedName("hashtag")
    private HashTag hashTag;
    @SerializedName("music")
    private Music music;
    /**
     * Serves as the item's title() in feed rows.
     */
    @SerializedName("text")
    private String text;
    @SerializedName("description")
    private String description;
    /**
     * Text ranges of the mentions inside description, handed out through IAtableDescItem. update
     * swaps them together with description, so the ranges stay matched to the text they mark.
     */
    @SerializedName("text_extra")
    private List<TextExtraStruct> aiteUserItems;
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("location")
    private String location;
    @SerializedName("position")
    private String position;
    @SerializedName("tips")
    private String tips;
    @SerializedName("is_pinned")
    private boolean pin;
    @SerializedName("user_digg")
    private int userDigg;
    @SerializedName("user_bury")
    private int userBury;
    @SerializedName("allow_comment")
    private boolean allowComment;
    @SerializedName("allow_dislike")
    private boolean allowDislike;
    @SerializedName("is_deleted")
    private boolean deleted;
    @SerializedName("comment_prompts")
    private String commentPrompts;
    /**
     * Passed straight out through ICommentable.getCommentDelay. A missing key leaves it at 0,
     * which means no delay.
     */
    @SerializedName("comment_delay")
    private long commentDelay;
    @SerializedName("is_bitrate")
    private boolean bitRate;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("share_title")
    private String shareTitle;
    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("share_source_info")
    private ShareSourceInfo shareSourceInfo;
    @SerializedName("recommend_reason")
    private MediaRecommendReason mediaRecommendReason;
    @SerializedName("operate_info")
    private OperateInfo operateInfo;
    /**
     * update copies none of adInfo, nativeAdInfo or adPackInfo, so a merge keeps the ad data this
     * instance arrived with.
     */
    @SerializedName("ad_info")
    private SSAd adInfo;
    @SerializedName("native_ad_info")
    private SSAd nativeAdInfo;
    @SerializedName("ad_pack_info")
    private SSAd adPackInfo;
    @SerializedName("is_fake_account")
    private boolean fakeAccount;
    @SerializedName("is_fake_native_ad")
    private boolean fakeNativeAd;
    @SerializedName("cell_width")
    private int cellWidth;
    @SerializedName("cell_height")
    private int cellHeight;
    /**
     * Transient. It is false for any object Gson builds until setLocal changes it, and isLocal
     * reports it to the comment code.
     */
    private transient boolean local;
    /**
     * Transient, so it is 0 after parsing until a caller sets it.
     */
    private transient float normalCoverScale;

    @Override
    public long getId() {
        return this.id;
    }

    /**
     * Does not touch mixId; both must be set to keep getId and getMixId in step.
     */
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getMixId() {
        return this.mixId;
    }

    public void setMixId(String mixId) {
        this.mixId = mixId;
    }

    public long getSubId() {
        return this.subId;
    }

    public void setSubId(long subId) {
        this.subId = subId;
    }

    public User getAuthor() {
        return this.author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    @Override
    public VideoModel getVideoModel() {
        return this.videoModel;
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    public MediaItemStats getItemStats() {
        return this.itemStats;
    }

    public void setItemStats(MediaItemStats itemStats) {
        this.itemStats = itemStats;
    }

    public HashTag getHashTag() {
        return this.hashTag;
    }

    public void setHashTag(HashTag hashTag) {
        this.hashTag = hashTag;
    }

    public Music getMusic() {
        return this.music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public List<TextExtraStruct> getAiteUserItems() {
        return this.aiteUserItems;
    }

    public void setAiteUserItems(List<TextExtraStruct> aiteUserItems) {
        this.aiteUserItems = aiteUserItems;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPosition() {
        return this.position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTips() {
        return this.tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isPin() {
        return this.pin;
    }

    public void setPin(boolean pin) {
        this.pin = pin;
    }

    public int getUserDigg() {
        return this.userDigg;
    }

    public void setUserDigg(int userDigg) {
        this.userDigg = userDigg;
    }

    public int getUserBury() {
        return this.userBury;
    }

    public void setUserBury(int userBury) {
        this.userBury = userBury;
    }

    @Override
    public boolean isAllowComment() {
        return this.allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public boolean isAllowDislike() {
        return this.allowDislike;
    }

    public void setAllowDislike(boolean allowDislike) {
        this.allowDislike = allowDislike;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public String getCommentPrompts() {
        return this.commentPrompts;
    }

    public void setCommentPrompts(String commentPrompts) {
        this.commentPrompts = commentPrompts;
    }

    @Override
    public long getCommentDelay() {
        return this.commentDelay;
    }

    public void setCommentDelay(long commentDelay) {
        this.commentDelay = commentDelay;
    }

    @Override
    public boolean isBitRate() {
        return this.bitRate;
    }

    public void setBitRate(boolean bitRate) {
        this.bitRate = bitRate;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return this.shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return this.shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public ShareSourceInfo getShareSourceInfo() {
        return this.shareSourceInfo;
    }

    public void setShareSourceInfo(ShareSourceInfo shareSourceInfo) {
        this.shareSourceInfo = shareSourceInfo;
    }

    public MediaRecommendReason getMediaRecommendReason() {
        return this.mediaRecommendReason;
    }

    public void setMediaRecommendReason(MediaRecommendReason mediaRecommendReason) {
        this.mediaRecommendReason = mediaRecommendReason;
    }

    public OperateInfo getOperateInfo() {
        return this.operateInfo;
    }

    public void setOperateInfo(OperateInfo operateInfo) {
        this.operateInfo = operateInfo;
    }

    public SSAd getAdInfo() {
        return this.adInfo;
    }

    public void setAdInfo(SSAd adInfo) {
        this.adInfo = adInfo;
    }

    public SSAd getNativeAdInfo() {
        return this.nativeAdInfo;
    }

    public void setNativeAdInfo(SSAd nativeAdInfo) {
        this.nativeAdInfo = nativeAdInfo;
    }

    public SSAd getAdPackInfo() {
        return this.adPackInfo;
    }

    public void setAdPackInfo(SSAd adPackInfo) {
        this.adPackInfo = adPackInfo;
    }

    public boolean isFakeAccount() {
        return this.fakeAccount;
    }

    public void setFakeAccount(boolean fakeAccount) {
        this.fakeAccount = fakeAccount;
    }

    public boolean isFakeNativeAd() {
        return this.fakeNativeAd;
    }

    public void setFakeNativeAd(boolean fakeNativeAd) {
        this.fakeNativeAd = fakeNativeAd;
    }

    public int getCellWidth() {
        return this.cellWidth;
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    public int getCellHeight() {
        return this.cellHeight;
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    @Override
    public boolean isLocal() {
        return this.local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    @Override
    public float getNormalCoverScale() {
        return this.normalCoverScale;
    }

    @Override
    public void setNormalCoverScale(float normalCoverScale) {
        this.normalCoverScale = normalCoverScale;
    }

    /**
     * Set by the detail page when the author's profile may be loaded ahead of a right slide.
     */
    public transient boolean prefetchProfile;
    /**
     * Read from the JSON, unlike the transient prefetchProfile above it; prefetchComment() returns
     * it as is.
     */
    @SerializedName("prefetch_comment")
    private boolean prefetchComment;
    /**
     * Transient, so Gson leaves it null; getDislikeReason returns this field as it stands.
     */
    private transient List<DislikeReason> dislikeReason;
    /**
     * When its play addresses arrived (Gson builds this object while reading the response), for
     * the age of its play addresses.
     */
    private transient long fromApiTime = SystemClock.elapsedRealtime();

    @Override
    public IUser author() {
        return this.author;
    }

    @Override
    public String title() {
        return this.text;
    }

    @Override
    public String subtitle() {
        return this.description;
    }

    @Override
    public ImageModel cover() {
        return getVideoCoverImage();
    }

    @Override
    public ImageModel getVideoCoverImage() {
        // Unlike SSAd, there is no image fallback here: a video without a video model has no
        // cover.
        return this.videoModel == null ? null : this.videoModel.getCoverModel();
    }

    @Override
    public String getVideoUrl() {
        // Returns null for a missing video model, a missing URL list or an empty list; otherwise
        // it returns only the first address.
        if (this.videoModel == null || this.videoModel.getUrlList() == null || this.videoModel.getUrlList().isEmpty()) {
            return null;
        }
        return this.videoModel.getUrlList().get(0);
    }

    @Override
    public List<DislikeReason> getDislikeReason() {
        return this.dislikeReason;
    }

    @Override
    public boolean prefetchComment() {
        return this.prefetchComment;
    }

    @Override
    public long getDurationSinceFromApi() {
        // elapsedRealtime counts from boot and ignores changes to the wall clock. For example, an
        // object built at 10,000 ms and read at 70,000 ms gives 60,000.
        return SystemClock.elapsedRealtime() - this.fromApiTime;
    }

    /**
     * A video ad that looks like a normal video in the feed.
     */
    public boolean isNativeAd() {
        // Only presence is checked, so an empty native_ad_info object, which Gson still builds,
        // counts as a native ad.
        return this.nativeAdInfo != null;
    }

    /**
     * A user's video promoted as an ad.
     */
    public boolean isPromotionMediaAd() {
        // As with isNativeAd, this tests only whether ad_pack_info was present.
        return this.adPackInfo != null;
    }

    /**
     * Takes what a newer copy from the server says about this video; the local state (subId,
     * local, cover scale) stays.
     */
    public void update(Media other) {
        // A null argument or a merge with itself changes nothing.
        if (other == null || other == this) {
            return;
        }
        if (other.author != null) {
            this.author = other.author;
        }
        if (other.videoModel != null) {
            this.videoModel = other.videoModel;
            // The arrival time moves together with the video model, so after a merge the age of
            // the play addresses starts again from the newer copy's arrival.
            this.fromApiTime = other.fromApiTime;
        }
        if (other.itemStats != null) {
            this.itemStats = other.itemStats;
        }
        // From here on, fields are copied unconditionally, so a newer copy with null text or a
        // false flag overwrites the old value.
        this.text = other.text;
        this.description = other.description;
        this.aiteUserItems = other.aiteUserItems;
        this.hashTag = other.hashTag;
        this.music = other.music;
        this.userDigg = other.userDigg;
        this.userBury = other.userBury;
        this.allowComment = other.allowComment;
        // deleted is taken as well, so a server copy that marks the video deleted reaches every
        // holder of this instance.
        this.deleted = other.deleted;
        this.pin = other.pin;
        // Fields not listed in this method keep their old values after a merge, for example the
        // ids, share fields, comment prompts and delay, allowDislike, location and cell size.
        this.tips = other.tips;
    }
}
