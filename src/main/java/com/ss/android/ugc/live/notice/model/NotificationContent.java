/*
 * Gson model that holds every field any kind of notice may carry. Fields the server leaves out
 * stay null, or 0 for the int fields. Everything from user through third_platform also has a
 * setter, so code can build or change that content. nickname through height have only getters and
 * get their values from parsing alone.
 */
package com.ss.android.ugc.live.notice.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

/**
 * The body of a notice. Which fields are set depends on the notice type: comment notices carry
 * media and comment, merged likes and visits the list of senders, system notices text and a
 * schema, the banner its picture and texts.
 */
public class NotificationContent {
    @SerializedName("user")
    private User user;
    @SerializedName("media")
    private Media media;
    @SerializedName("comment")
    private ItemComment comment;
    @SerializedName("from_user_list")
    private List<User> fromUserList;
    @SerializedName("user_list")
    private List<User> userList;
    @SerializedName("media_list")
    private List<Media> mediaList;
    @SerializedName("content")
    private String content;
    @SerializedName("schema_url")
    private String schemaUrl;
    @SerializedName("group_title")
    private String groupTitle;
    @SerializedName("message_tips")
    private String messageTips;
    /**
     * Boxed, so it is null when the server leaves it out, unlike the int fields. Unboxing it
     * without a null check would throw a NullPointerException.
     */
    @SerializedName("recommend_id")
    private Long recommendId;
    /**
     * 1 a phone contact, otherwise a weibo friend.
     */
    @SerializedName("third_platform")
    private int thirdPlatform;
    /**
     * From here down the fields have no setters, so only Gson parsing gives them values.
     */
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("join_text")
    private String joinText;
    @SerializedName("tag")
    private String tag;
    @SerializedName("title")
    private String title;
    /**
     * May be null when absent. The width and height below are plain ints, so they read 0 when
     * omitted instead of null.
     */
    @SerializedName("image_url")
    private List<String> imageUrl;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public ItemComment getComment() {
        return comment;
    }

    public void setComment(ItemComment comment) {
        this.comment = comment;
    }

    public List<User> getFromUserList() {
        return fromUserList;
    }

    public void setFromUserList(List<User> fromUserList) {
        this.fromUserList = fromUserList;
    }

    public List<User> getUserList() {
        return userList;
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }

    public List<Media> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<Media> mediaList) {
        this.mediaList = mediaList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getMessageTips() {
        return messageTips;
    }

    public void setMessageTips(String messageTips) {
        this.messageTips = messageTips;
    }

    public Long getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(Long recommendId) {
        this.recommendId = recommendId;
    }

    /**
     * A missing field reads 0, which the rule on the field treats the same as any value other than
     * 1.
     */
    public int getThirdPlatform() {
        return thirdPlatform;
    }

    public void setThirdPlatform(int thirdPlatform) {
        this.thirdPlatform = thirdPlatform;
    }

    public String getNickName() {
        return nickName;
    }

    public String getJoinText() {
        return joinText;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
