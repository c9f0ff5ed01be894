/*
 * Gson fills these three fields from the keys named in their annotations; the class has only
 * getters, so its values come from parsing alone.
 */
package com.ss.android.ugc.live.detail.comment.model;

import com.google.gson.annotations.SerializedName;

/**
 * A comment's like state after a like or unlike.
 */
public class CommentLikeResult {
    @SerializedName("comment_id")
    private long commentId;
    @SerializedName("user_digg")
    private int userDigg;
    @SerializedName("digg_count")
    private int diggCount;

    public long getCommentId() {
        return commentId;
    }

    public int getUserDigg() {
        return userDigg;
    }

    public int getDiggCount() {
        return diggCount;
    }
}
