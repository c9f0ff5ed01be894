/*
 * Declares the comment HTTP endpoints as annotated methods, each returning an RxJava Observable
 * that emits the server's Response wrapper. The endpoints cover paging an item's comments, paging
 * the replies under one comment, posting a comment or reply, liking, deleting and recommending.
 * publishComment and replyComment post to the same path and differ only in the form fields they
 * send: item_id for one, reply_to_comment_id and reply_to_reply_id for the other.
 */
package com.ss.android.ugc.live.detail.comment.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.live.detail.comment.model.CommentLikeResult;
import com.ss.android.ugc.live.detail.comment.model.CommentList;

import io.reactivex.Observable;

public interface CommentApi {
    /**
     * offset and count select the page; topCommentId is a boxed Long, so callers may pass null.
     */
    @GET("/hotsoon/item/{id}/comments/")
    Observable<Response<CommentList>> queryComment(@Path("id") long itemId, @Query("offset") int offset,
                                          @Query("count") int count, @Query("top_comment_id") Long topCommentId, @Query("req_from") String reqFrom);

    /**
     * The path id here is a comment id, not an item id, so this pages replies within a single
     * comment.
     */
    @GET("/hotsoon/item/comment/{id}/_get_reply_comments/")
    Observable<Response<CommentList>> queryMoreComment(@Path("id") long commentId, @Query("offset") int offset,
                                              @Query("count") int count, @Query("top_comment_id") Long topCommentId);

    /**
     * replyToReplyId is boxed, so callers may pass null for it while replyToCommentId must always
     * be given.
     */
    @FormUrlEncoded
    @POST("/hotsoon/item/comment/")
    Observable<Response<ItemComment>> replyComment(@Field("reply_to_comment_id") long replyToCommentId,
                                          @Field("reply_to_reply_id") Long replyToReplyId,
                                          @Field("text") String text,
                                          @Field("at_users") String atUsers,
                                          @Field("scene") String scene);

    @FormUrlEncoded
    @POST("/hotsoon/item/comment/")
    Observable<Response<ItemComment>> publishComment(@Field("item_id") long mediaId,
                                            @Field("text") String text,
                                            @Field("at_users") String atUsers,
                                            @Field("scene") String scene);

    @FormUrlEncoded
    @POST("/hotsoon/item/comment/{id}/_action/")
    Observable<Response<CommentLikeResult>> likeReply(@Path("id") long cid, @Field("action") int action, @Field("reply_id") Long replyId);

    /**
     * The parameter named itemId fills the path while the comment id goes in the form field id;
     * swapping the two arguments changes the request.
     */
    @FormUrlEncoded
    @POST("/hotsoon/item/comment/{id}/_delete/")
    Observable<Response<Object>> deleteComment(@Path("id") long itemId, @Field("id") long cid, @Field("reply_id") Long replyId);

    @FormUrlEncoded
    @POST("/hotsoon/item/comment/recommend/")
    Observable<Response<Object>> flameComment(@Field("comment_id") long cid);
}
