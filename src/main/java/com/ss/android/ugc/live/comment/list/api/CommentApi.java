package com.ss.android.ugc.live.comment.list.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.comment.list.model.CommentPage;
import com.ss.android.ugc.live.comment.list.model.ItemComment;
import com.ss.android.ugc.live.comment.list.model.LikeReplyResult;

import rx.Observable;

/**
 * Retrofit service for the comment list; every call returns a lazy rx observable, so nothing is
 * sent until a subscriber attaches.
 */
public interface CommentApi {

    /**
     * The video id fills the path; a null topCommentId leaves the query parameter out, so the
     * server sees no pinned comment.
     */
    @GET("/hotsoon/item/{id}/comments/")
    Observable<Response<CommentPage>> queryComment(@Path("id") long videoId, @Query("offset") int offset, @Query("count") int count,
                                               @Query("top_comment_id") Long topCommentId);

    /**
     * Pages through the replies under one top-level comment, identified by the path id rather than
     * the video id.
     */
    @GET("/hotsoon/item/comment/{id}/_get_reply_comments/")
    Observable<Response<CommentPage>> queryMoreComment(@Path("id") long topComId, @Query("offset") int offset,
                                                   @Query("count") int count, @Query("top_comment_id") Long topCommentId);

    @FormUrlEncoded
    @POST("/hotsoon/item/comment/")
    Observable<Response<ItemComment>> publishComment(@Field("item_id") long videoId, @Field("text") String content,
                                                 @Field("at_users") String atUsers);

    /**
     * Same endpoint as publishComment; the form fields used here make it a reply, and a null
     * replyId drops that field.
     */
    @FormUrlEncoded
    @POST("/hotsoon/item/comment/")
    Observable<Response<ItemComment>> replyComment(@Field("reply_to_comment_id") long id,
                                               @Field("reply_to_reply_id") Long replyId,
                                               @Field("text") String content,
                                               @Field("at_users") String atUsers);

    @FormUrlEncoded
    @POST("/hotsoon/item/comment/{id}/_action/")
    Observable<Response<LikeReplyResult>> likeReply(@Path("id") long id,
                                                @Field("action") int action,
                                                @Field("reply_id") Long replyId);

    /**
     * The path id and the form "id" are two separate arguments; callers must supply both.
     */
    @FormUrlEncoded
    @POST("/hotsoon/item/comment/{id}/_delete/")
    Observable<Response<Object>> deleteComment(@Path("id") long commentId,
                                           @Field("id") long id,
                                           @Field("reply_id") Long replyId);
}
