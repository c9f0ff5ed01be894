/*
 * Holds one comment as the server sends it, with Gson filling each field from the JSON key in its
 * SerializedName. Because replyComments holds nested ItemComment objects, the same type serves
 * both top-level comments and their replies. Implementing Serializable means the User and
 * TextExtraStruct values it holds must also be serializable when an instance is written out.
 */
package com.ss.android.ugc.live.comment.list.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.media.TextExtraStruct;

import java.io.Serializable;
import java.util.List;

public class ItemComment implements Serializable {
    /**
     * Users mentioned in the text. This is null when the key is absent from the JSON.
     */
    @SerializedName("at_users")
    private List<TextExtraStruct> atUserList;
    @SerializedName("author_digg")
    private int authorDigg;
    @SerializedName("create_time")
    private long createTime;
    /**
     * diggCount and userDigg are overwritten from a LikeReplyResult when
     * CommentViewModel.diggComment succeeds.
     */
    @SerializedName("digg_count")
    private int diggCount;
    @SerializedName("id")
    private long id;
    @SerializedName("item_id")
    private long itemId;
    @SerializedName("owner_id")
    private long ownerId;
    /**
     * Nested replies, null when the key is missing. CommentViewModel.publishComment creates a list
     * when it finds null and inserts each new reply at index 0.
     */
    @SerializedName("reply_comments")
    private List<ItemComment> replyComments;
    /**
     * After a reply is published, CommentViewModel sets this to the size of replyComments.
     */
    @SerializedName("reply_count")
    private int replyCount;
    /**
     * Like the other id fields this is a primitive, so a missing key leaves 0 rather than null.
     */
    @SerializedName("reply_id")
    private long replyId;
    @SerializedName("reply_to_comment_id")
    private long replyToCommentId;
    @SerializedName("status")
    private int status;
    @SerializedName("text")
    private String text;
    /**
     * The author. CommentViewModel fills it with the current user when a freshly published comment
     * comes back without one.
     */
    @SerializedName("user")
    private User user;
    @SerializedName("user_digg")
    private int userDigg;

    public List<TextExtraStruct> getAtUserList() {
        return atUserList;
    }

    public int getAuthorDigg() {
        return authorDigg;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDiggCount() {
        return diggCount;
    }

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public List<ItemComment> getReplyComments() {
        return replyComments;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public long getReplyId() {
        return replyId;
    }

    public long getReplyToCommentId() {
        return replyToCommentId;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public User getUser() {
        return user;
    }

    public int getUserDigg() {
        return userDigg;
    }

    public void setAtUserList(List<TextExtraStruct> atUserList) {
        this.atUserList = atUserList;
    }

    public void setAuthorDigg(int authorDigg) {
        this.authorDigg = authorDigg;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setReplyComments(List<ItemComment> replyComments) {
        this.replyComments = replyComments;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public void setReplyToCommentId(long replyToCommentId) {
        this.replyToCommentId = replyToCommentId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserDigg(int userDigg) {
        this.userDigg = userDigg;
    }
}
