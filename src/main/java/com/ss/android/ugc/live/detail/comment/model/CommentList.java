package com.ss.android.ugc.live.detail.comment.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.media.ItemComment;

import java.util.List;

/**
 * A page of comments (or of replies to one comment).
 */
public class CommentList {
    @SerializedName("comments")
    public List<ItemComment> comments;
    @SerializedName("total")
    public int total;
    @SerializedName("has_more")
    public boolean hasMore;
    /**
     * In a reply list, the comment the replies answer.
     */
    @SerializedName("origin_comment")
    public ItemComment originComment;
}
