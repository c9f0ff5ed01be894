/*
 * Holds an ad as Gson reads it from the API, and serves it to feed rows, the player and the
 * comment area through the Item, IPlayable and ICommentable interfaces. Most members are plain
 * getters and setters over JSON fields. The derived members combine several fields: the cover
 * falls back from the video's cover to the ad's own image, showInFeed and showInDraw test bits of
 * show_position, and the event parameters start from log_extra. The learn-more colour is parsed
 * from its string on each call rather than at parse time. normalCoverScale is the one instance
 * field outside the JSON; it is transient and is set by callers through the Item interface.
 */
package com.ss.android.ugc.core.model.ad;

import android.graphics.Color;
import android.support.annotation.IntDef;
import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.DislikeReason;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad as the API sends it: a feed or draw video ad, a banner's ad, a comment-area ad. type is
 * "app" for an app download ad and "web" for a landing page ad.
 */
public class SSAd implements Item, IPlayable, ICommentable {
    /**
     * The ad's own id. getMixId builds its string form from this number, so no separate string id
     * is read the way Media reads id_str.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("item_id")
    private long itemId;
    /**
     * isAppAd compares this with "app" exactly, so null, an empty string or "App" all count as not
     * an app ad.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("label")
    private String label;
    @SerializedName("label_show_time")
    private long labelShowTime;
    /**
     * Sent with every ad event as log_extra, through getLogExtraByShowPosition and
     * buildEventCommonParams.
     */
    @SerializedName("log_extra")
    private String logExtra;
    @SerializedName("nick_name")
    private String nickName;
    /**
     * ad_author and author are separate JSON objects; author() and getAuthor return only author,
     * so an ad that carries only ad_author gives null there.
     */
    @SerializedName("ad_author")
    private SSAdAuthor adAuthor;
    @SerializedName("author")
    private User author;
    /**
     * Used as the cover only when videoModel is null; see getVideoCoverImage.
     */
    @SerializedName("image")
    private ImageModel imageModel;
    @SerializedName("image_list")
    private List<ImageModel> imageList;
    /**
     * When present, it supplies both the cover and the play address, and getVideoUrl hands out the
     * first URL of its list.
     */
    @SerializedName("video")
    private VideoModel videoModel;
    @SerializedName("music")
    private Music music;
    @SerializedName("web_url")
    private String webUrl;
    @SerializedName("web_title")
    private String webTitle;
    /**
     * Gson fills this from the key open_url. The Java name can be changed freely, but the
     * SerializedName string must stay as it is or the field is left null.
     */
    @SerializedName("open_url")
    private String schemaUrl;
    @SerializedName("download_url")
    private String downloadUrl;
    /**
     * The JSON key is package, a Java keyword, which is why the field carries another name.
     */
    @SerializedName("package")
    private String packageName;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("app_like")
    private float appLike;
    @SerializedName("app_install")
    private String appInstall;
    @SerializedName("app_category")
    private String appCategory;
    @SerializedName("track_url_list")
    private List<String> trackUrlList;
    @SerializedName("click_track_url_list")
    private List<String> clickTrackUrlList;
    /**
     * The ad's dislike reasons. getDislikeReason copies them into a list typed by the
     * DislikeReason interface.
     */
    @SerializedName("filter_words")
    private List<SSAdDislikeReason> filterWords;
    @SerializedName("comment_info")
    private SSAdComment commentInfo;
    @SerializedName("allow_comment_convert")
    private boolean allowCommentConvert;
    /**
     * Keyed by pop type. getCardInfoByPopType looks a card up here and copes with the whole map
     * being absent.
     */
    @SerializedName("card_infos")
    private Map<String, SSAdCardInfo> cardInfos;
    @SerializedName("native_card_info")
    private SSAdCardInfo.NativeCardInfo nativeCardInfo;
    @SerializedName("digg_count")
    private int diggCount;
    @SerializedName("user_digg")
    private int userDigg;
    @SerializedName("allow_dislike")
    private boolean allowDislike;
    @SerializedName("allow_comment")
    private boolean allowComment;
    @SerializedName("comment_prompts")
    private String commentPrompts;
    @SerializedName("display_type")
    private int displayType;
    @SerializedName("mask_type")
    private int maskType;
    @SerializedName("landing_style")
    private int landingStyle;
    @SerializedName("disable_landing_title")
    private boolean disableLandingTitle;
    @SerializedName("is_landing_fake_draw")
    private boolean landingFakeDraw;
    @SerializedName("match_full_screen")
    private boolean matchFullScreen;
    @SerializedName("is_pureshow")
    private boolean pureshow;
    @SerializedName("button_slide_up_delay")
    private float buttonSlideUpDelay;
    @SerializedName("card_show_delay")
    private int cardShowDelay;
    @SerializedName("guide_show_loop")
    private int guideShowLoop;
    @SerializedName("symphony_type")
    private int symphonyType;
    @SerializedName("detail_style")
    private int detailStyle;
    @SerializedName("pause_download_button_style")
    private int pauseDownloadButtonStyle;
    /**
     * A bit field read by showInFeed and showInDraw: 1 allows the feed, 2 allows the draw stream,
     * 3 allows both and 0 allows neither.
     */
    @SerializedName("show_position")
    private int showPosition;
    @SerializedName("cell_width")
    private int cellWidth;
    @SerializedName("cell_height")
    private int cellHeight;
    /**
     * Read from the key is_bitrate and reported to the player through IPlayable.isBitRate.
     */
    @SerializedName("is_bitrate")
    private boolean bitRate;
    /**
     * Transient, so Gson neither reads nor writes it. It stays 0 until a caller sets it through
     * setNormalCoverScale.
     */
    private transient float normalCoverScale;

    @Override
    public long getId() {
        return this.id;
    }

    /**
     * getMixId is derived from id, so changing id here also changes the mix id.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getItemId() {
        return this.itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getLabelShowTime() {
        return this.labelShowTime;
    }

    public void setLabelShowTime(long labelShowTime) {
        this.labelShowTime = labelShowTime;
    }

    public String getLogExtra() {
        return this.logExtra;
    }

    public void setLogExtra(String logExtra) {
        this.logExtra = logExtra;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public SSAdAuthor getAdAuthor() {
        return this.adAuthor;
    }

    public void setAdAuthor(SSAdAuthor adAuthor) {
        this.adAuthor = adAuthor;
    }

    public User getAuthor() {
        return this.author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public ImageModel getImageModel() {
        return this.imageModel;
    }

    public void setImageModel(ImageModel imageModel) {
        this.imageModel = imageModel;
    }

    public List<ImageModel> getImageList() {
        return this.imageList;
    }

    public void setImageList(List<ImageModel> imageList) {
        this.imageList = imageList;
    }

    @Override
    public VideoModel getVideoModel() {
        return this.videoModel;
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    public Music getMusic() {
        return this.music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public String getWebUrl() {
        return this.webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getWebTitle() {
        return this.webTitle;
    }

    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }

    public String getSchemaUrl() {
        return this.schemaUrl;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public float getAppLike() {
        return this.appLike;
    }

    public void setAppLike(float appLike) {
        this.appLike = appLike;
    }

    public String getAppInstall() {
        return this.appInstall;
    }

    public void setAppInstall(String appInstall) {
        this.appInstall = appInstall;
    }

    public String getAppCategory() {
        return this.appCategory;
    }

    public void setAppCategory(String appCategory) {
        this.appCategory = appCategory;
    }

    public List<String> getTrackUrlList() {
        return this.trackUrlList;
    }

    public void setTrackUrlList(List<String> trackUrlList) {
        this.trackUrlList = trackUrlList;
    }

    public List<String> getClickTrackUrlList() {
        return this.clickTrackUrlList;
    }

    public void setClickTrackUrlList(List<String> clickTrackUrlList) {
        this.clickTrackUrlList = clickTrackUrlList;
    }

    public List<SSAdDislikeReason> getFilterWords() {
        return this.filterWords;
    }

    public void setFilterWords(List<SSAdDislikeReason> filterWords) {
        this.filterWords = filterWords;
    }

    public SSAdComment getCommentInfo() {
        return this.commentInfo;
    }

    public void setCommentInfo(SSAdComment commentInfo) {
        this.commentInfo = commentInfo;
    }

    public boolean isAllowCommentConvert() {
        return this.allowCommentConvert;
    }

    public void setAllowCommentConvert(boolean allowCommentConvert) {
        this.allowCommentConvert = allowCommentConvert;
    }

    public Map<String, SSAdCardInfo> getCardInfos() {
        return this.cardInfos;
    }

    public void setCardInfos(Map<String, SSAdCardInfo> cardInfos) {
        this.cardInfos = cardInfos;
    }

    public SSAdCardInfo.NativeCardInfo getNativeCardInfo() {
        return this.nativeCardInfo;
    }

    public void setNativeCardInfo(SSAdCardInfo.NativeCardInfo nativeCardInfo) {
        this.nativeCardInfo = nativeCardInfo;
    }

    public int getDiggCount() {
        return this.diggCount;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public int getUserDigg() {
        return this.userDigg;
    }

    public void setUserDigg(int userDigg) {
        this.userDigg = userDigg;
    }

    public boolean isAllowDislike() {
        return this.allowDislike;
    }

    public void setAllowDislike(boolean allowDislike) {
        this.allowDislike = allowDislike;
    }

    @Override
    public boolean isAllowComment() {
        return this.allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    @Override
    public String getCommentPrompts() {
        return this.commentPrompts;
    }

    public void setCommentPrompts(String commentPrompts) {
        this.commentPrompts = commentPrompts;
    }

    public int getDisplayType() {
        return this.displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getMaskType() {
        return this.maskType;
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
    }

    public int getLandingStyle() {
        return this.landingStyle;
    }

    public void setLandingStyle(int landingStyle) {
        this.landingStyle = landingStyle;
    }

    public boolean getDisableLandingTitle() {
        return this.disableLandingTitle;
    }

    public void setDisableLandingTitle(boolean disableLandingTitle) {
        this.disableLandingTitle = disableLandingTitle;
    }

    public boolean isLandingFakeDraw() {
        return this.landingFakeDraw;
    }

    public void setLandingFakeDraw(boolean landingFakeDraw) {
        this.landingFakeDraw = landingFakeDraw;
    }

    public boolean isMatchFullScreen() {
        return this.matchFullScreen;
    }

    public void setMatchFullScreen(boolean matchFullScreen) {
        this.matchFullScreen = matchFullScreen;
    }

    public boolean isPureshow() {
        return this.pureshow;
    }

    public void setPureshow(boolean pureshow) {
        this.pureshow = pureshow;
    }

    public float getButtonSlideUpDelay() {
        return this.buttonSlideUpDelay;
    }

    public void setButtonSlideUpDelay(float buttonSlideUpDelay) {
        this.buttonSlideUpDelay = buttonSlideUpDelay;
    }

    public int getCardShowDelay() {
        return this.cardShowDelay;
    }

    public void setCardShowDelay(int cardShowDelay) {
        this.cardShowDelay = cardShowDelay;
    }

    public int getGuideShowLoop() {
        return this.guideShowLoop;
    }

    public void setGuideShowLoop(int guideShowLoop) {
        this.guideShowLoop = guideShowLoop;
    }

    public int getSymphonyType() {
        return this.symphonyType;
    }

    public void setSymphonyType(int symphonyType) {
        this.symphonyType = symphonyType;
    }

    public int getDetailStyle() {
        return this.detailStyle;
    }

    public void setDetailStyle(int detailStyle) {
        this.detailStyle = detailStyle;
    }

    public int getPauseDownloadButtonStyle() {
        return this.pauseDownloadButtonStyle;
    }

    public void setPauseDownloadButtonStyle(int pauseDownloadButtonStyle) {
        this.pauseDownloadButtonStyle = pauseDownloadButtonStyle;
    }

    public int getShowPosition() {
        return this.showPosition;
    }

    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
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
    public boolean isBitRate() {
        return this.bitRate;
    }

    public void setBitRate(boolean bitRate) {
        this.bitRate = bitRate;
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
     * Where an ad is shown; event logs and dislike streams are kept apart by it.
     */
    @IntDef({SSAdDisplayPosition.FEED, SSAdDisplayPosition.DRAW, SSAdDisplayPosition.DETAIL, SSAdDisplayPosition.COMMENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SSAdDisplayPosition {
        // Retention SOURCE means the IntDef only guides lint. At run time any int passes, and
        // nothing in this class checks that a position lies in 1 to 4.
        int FEED = 1;
        int DRAW = 2;
        int DETAIL = 3;
        int COMMENT = 4;
    }

    /**
     * Bits of show_position: where the server allows the ad to appear.
     */
    private static final int SHOW_IN_FEED = 1;
    /**
     * Each show constant must be a single distinct bit so that the masks in showInFeed and
     * showInDraw test independently.
     */
    private static final int SHOW_IN_DRAW = 2;

    /**
     * Kept as the raw string and parsed on every call to getLearnMoreBgColor, so a bad value never
     * makes deserialization fail.
     */
    @SerializedName("learn_more_bg_color")
    private String learnMoreBgColor;
    /**
     * Returned in place of a parsed colour, so it is kept as a packed ARGB int of the same form
     * that Color.parseColor returns.
     */
    private static final int DEFAULT_LEARN_MORE_BG_COLOR = 0xFF2B7DE9;

    /**
     * TextUtils.equals is null-safe, so an ad without a type gives false instead of throwing.
     */
    public boolean isAppAd() {
        return TextUtils.equals("app", this.type);
    }

    /**
     * For example, show_position 3 gives 3 & 1 = 1, which is true; show_position 2 gives 2 & 1 =
     * 0, which is false.
     */
    public boolean showInFeed() {
        return (this.showPosition & SHOW_IN_FEED) != 0;
    }

    /**
     * For example, show_position 2 or 3 gives true; show_position 1 gives 1 & 2 = 0, which is
     * false.
     */
    public boolean showInDraw() {
        return (this.showPosition & SHOW_IN_DRAW) != 0;
    }

    /**
     * The colour of the "learn more" button, from "#RRGGBB"; the action buttons' own blue (as their
     * layouts draw it) when none or unreadable; 0 would be transparent.
     */
    public int getLearnMoreBgColor() {
        // A null or empty value skips parsing, because Color.parseColor would throw on it.
        if (TextUtils.isEmpty(this.learnMoreBgColor)) {
            return DEFAULT_LEARN_MORE_BG_COLOR;
        }
        try {
            // Color.parseColor also accepts #AARRGGBB and a set of colour names. With #RRGGBB it
            // adds full alpha, so "#FF0000" yields 0xFFFF0000.
            return Color.parseColor(this.learnMoreBgColor);
        } catch (IllegalArgumentException e) {
            // Catches an unknown name or a wrong length such as "#12". Bad hex digits raise
            // NumberFormatException, which is a subclass of IllegalArgumentException, so they land
            // here as well.
            return DEFAULT_LEARN_MORE_BG_COLOR;
        }
    }

    public SSAdCardInfo getCardInfoByPopType(String popType) {
        // Returns null both when no card map came with the ad and when the map has no entry for
        // popType, so callers must check the result.
        return this.cardInfos == null ? null : this.cardInfos.get(popType);
    }

    /**
     * Returns the same log_extra for each position. buildEventCommonParams reads the value through
     * this method, so it is looked up in one place.
     */
    public String getLogExtraByShowPosition(@SSAdDisplayPosition int position) {
        return this.logExtra;
    }

    /**
     * The fields every ad event carries.
     */
    public JSONObject buildEventCommonParams(@SSAdDisplayPosition int position) {
        // A new object is made on each call, so callers can add their own keys without affecting
        // other events.
        JSONObject params = new JSONObject();
        try {
            // In Android's org.json, putting a null value removes the key, so an ad without
            // log_extra sends no log_extra key at all.
            params.put("log_extra", getLogExtraByShowPosition(position));
            // The flag is the string "1", not a number or a boolean, so event consumers receive it
            // as text.
            params.put("is_ad_event", "1");
        } catch (JSONException e) {
            // put only fails on non-finite numbers
        }
        return params;
    }

    /**
     * Adds refer on top of the common fields. As with log_extra, a null refer leaves the key out.
     */
    public JSONObject buildEventCommonParams(@SSAdDisplayPosition int position, String refer) {
        JSONObject params = buildEventCommonParams(position);
        try {
            params.put("refer", refer);
        } catch (JSONException e) {
            // put only fails on non-finite numbers
        }
        return params;
    }

    @Override
    public IUser author() {
        return this.author;
    }

    @Override
    public String getMixId() {
        // Built from id on every call: id 6540123 gives "6540123", and an ad whose JSON has no id
        // gives "0".
        return String.valueOf(this.id);
    }

    @Override
    public String title() {
        return this.title;
    }

    @Override
    public String subtitle() {
        // A feed row's subtitle for an ad is its description field.
        return this.description;
    }

    @Override
    public ImageModel cover() {
        // Delegates to getVideoCoverImage, so the feed cover and the player's cover follow one
        // rule.
        return getVideoCoverImage();
    }

    @Override
    public ImageModel getVideoCoverImage() {
        // Once videoModel exists, its cover is used even if that cover is null. imageModel is used
        // only for an ad that has no video at all.
        return this.videoModel != null ? this.videoModel.getCoverModel() : this.imageModel;
    }

    @Override
    public String getVideoUrl() {
        // Returns null for a missing video, a missing URL list or an empty list, so callers never
        // index into an empty list.
        if (this.videoModel == null || this.videoModel.getUrlList() == null || this.videoModel.getUrlList().isEmpty()) {
            return null;
        }
        // Only the first address is handed out; the other URLs stay on the VideoModel.
        return this.videoModel.getUrlList().get(0);
    }

    @Override
    public List<DislikeReason> getDislikeReason() {
        // Returns a new list on each call that holds the same reason objects. Adding or removing
        // entries in it leaves filterWords unchanged, but ticking a reason through setSelected
        // changes the ad's own reason objects.
        return this.filterWords == null ? null : new java.util.ArrayList<DislikeReason>(this.filterWords);
    }

    @Override
    public boolean isLocal() {
        // An ad always comes from the server, so it is never an unpublished local item.
        return false;
    }

    /**
     * Ad comments load right away.
     */
    @Override
    public long getCommentDelay() {
        return 0;
    }

    @Override
    public boolean prefetchComment() {
        // Ad comments are not fetched before the user opens them.
        return false;
    }
}
