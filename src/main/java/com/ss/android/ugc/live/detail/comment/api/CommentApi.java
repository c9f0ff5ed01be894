package com.ss.android.ugc.live.detail.comment.api;

import com.bytedance.retrofit2.b.e;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.s;
import com.bytedance.retrofit2.b.w;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.live.detail.comment.model.CommentLikeResult;
import com.ss.android.ugc.live.detail.comment.model.CommentList;

import io.reactivex.Observable;

/**
 * Retrofit-style endpoints for item comments, each returning an Rx stream that emits one wrapped
 * server response.
 */
public interface CommentApi {
    /**
     * Top-level comments of an item, paged by offset and count; a null topCommentId omits that
     * query parameter.
     */
    @h("/hotsoon/item/{id}/comments/")
    Observable<Response<CommentList>> queryComment(@w("id") long itemId, @y("offset") int offset,
                                          @y("count") int count, @y("top_comment_id") Long topCommentId, @y("req_from") String reqFrom);

    /**
     * Replies under one comment; the path id is the parent comment id, not the item id.
     */
    @h("/hotsoon/item/comment/{id}/_get_reply_comments/")
    Observable<Response<CommentList>> queryMoreComment(@w("id") long commentId, @y("offset") int offset,
                                              @y("count") int count, @y("top_comment_id") Long topCommentId);

    /**
     * Form-encoded POST; a null replyToReplyId omits that field, so the reply goes to the comment
     * itself.
     */
    @g
    @s("/hotsoon/item/comment/")
    Observable<Response<ItemComment>> replyComment(@e("reply_to_comment_id") long replyToCommentId,
                                          @e("reply_to_reply_id") Long replyToReplyId,
                                          @e("text") String text,
                                          @e("at_users") String atUsers,
                                          @e("scene") String scene);

    /**
     * Shares the endpoint with replyComment; the server tells the two apart by item_id versus
     * reply_to_comment_id.
     */
    @g
    @s("/hotsoon/item/comment/")
    Observable<Response<ItemComment>> publishComment(@e("item_id") long mediaId,
                                            @e("text") String text,
                                            @e("at_users") String atUsers,
                                            @e("scene") String scene);

    @g
    @s("/hotsoon/item/comment/{id}/_action/")
    Observable<Response<CommentLikeResult>> likeReply(@w("id") long cid, @e("action") int action, @e("reply_id") Long replyId);

    /**
     * The path carries the item id while the form field "id" carries the comment id; swapping them
     * targets the wrong record.
     */
    @g
    @s("/hotsoon/item/comment/{id}/_delete/")
    Observable<Response<Object>> deleteComment(@w("id") long itemId, @e("id") long cid, @e("reply_id") Long replyId);

    @g
    @s("/hotsoon/item/comment/recommend/")
    Observable<Response<Object>> flameComment(@e("comment_id") long cid);
}
