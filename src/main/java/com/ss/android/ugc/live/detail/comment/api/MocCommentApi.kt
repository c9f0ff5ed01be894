/*
 * Wraps another CommentApi and forwards every call to it, adding latency reporting to the three
 * write calls: publish, reply and like. publishComment, replyComment and likeReply note the time
 * when they are called. On each emitted response they submit an rd_detail_comment_send event with
 * the elapsed milliseconds and a type string. Delete, flame and both query calls pass straight
 * through. Every method first asks the Robust PatchProxy whether changeQuickRedirect holds a patch
 * for it, and if so returns the patch's result instead of running its own body.
 */
package com.ss.android.ugc.live.detail.comment.api

import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Path
import com.bytedance.retrofit2.http.Query
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.utils.TimeUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.detail.comment.model.CommentLikeResult
import com.ss.android.ugc.live.detail.comment.model.CommentList
import io.reactivex.Observable

/**
 * api does all the network work; besides it the class keeps no per-instance state.
 */
class MocCommentApi(val api: CommentApi): CommentApi {

    companion object {
        /**
         * Shared by all instances; while it is null, isSupport reports no patch and each method
         * runs its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun publishComment(itemId: Long, text: String?, addtions: String?, replyToUserId: String?): Observable<Response<ItemComment>> {
        // The parameter-type array mirrors the JVM signature: non-null Long and Int map to
        // primitive classes, and nullable ones map to boxed classes.
        if (PatchProxy.isSupport(arrayOf(itemId, text, addtions, replyToUserId), this, changeQuickRedirect, false, 7258, arrayOf<Class<*>>(Long::class.javaPrimitiveType!!, String::class.java, String::class.java, String::class.java), Observable::class.java)) {
            // The cast checks only that the patch returned an Observable; the element type is not
            // verified at runtime.
            return PatchProxy.accessDispatch(arrayOf(itemId, text, addtions, replyToUserId), this, changeQuickRedirect, false, 7258, arrayOf<Class<*>>(Long::class.javaPrimitiveType!!, String::class.java, String::class.java, String::class.java), Observable::class.java) as Observable<Response<ItemComment>>
        } else {
            // Taken when the method is called, not at subscription, so any delay before
            // subscribing counts toward the reported duration.
            val startTime = TimeUtils.currentTimeMillis()
            // doOnNext runs once per emitted response, so an error or an empty completion submits
            // no event, and the response is passed on unchanged.
            return api.publishComment(itemId, text, addtions, replyToUserId).doOnNext {
                val duration = TimeUtils.currentTimeMillis() - startTime

                // Example: a response arriving 320 ms after startTime submits duration=320 with
                // type=comment.
                V3Utils.newEvent().put("duration", duration).put("type", "comment").submit("rd_detail_comment_send")
            }
        }
    }

    override fun replyComment(itemId: Long, commentId: Long?, text: String?, addtions: String?, replyToUserId: String?): Observable<Response<ItemComment>> {
        if (PatchProxy.isSupport(arrayOf(itemId, commentId, text, addtions, replyToUserId), this, changeQuickRedirect, false, 7259, arrayOf<Class<*>>(Long::class.javaPrimitiveType!!, Long::class.java, String::class.java, String::class.java, String::class.java), Observable::class.java)) {
            return PatchProxy.accessDispatch(arrayOf(itemId, commentId, text, addtions, replyToUserId), this, changeQuickRedirect, false, 7259, arrayOf<Class<*>>(Long::class.javaPrimitiveType!!, Long::class.java, String::class.java, String::class.java, String::class.java), Observable::class.java) as Observable<Response<ItemComment>>
        } else {
            val startTime = TimeUtils.currentTimeMillis()
            // Timed the same way as publishComment; commentId is forwarded as given, including
            // null.
            return api.replyComment(itemId, commentId, text, addtions, replyToUserId).doOnNext {
                val duration = TimeUtils.currentTimeMillis() - startTime

                // The type reply_comment separates replies from top-level comments under the
                // shared event name.
                V3Utils.newEvent().put("duration", duration).put("type", "reply_comment").submit("rd_detail_comment_send")
            }
        }
    }

    override fun likeReply(replyId: Long, type: Int, itemId: Long?): Observable<Response<CommentLikeResult>> {
        if (PatchProxy.isSupport(arrayOf(replyId, type, itemId), this, changeQuickRedirect, false, 7260, arrayOf<Class<*>>(Long::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Long::class.java), Observable::class.java)) {
            return PatchProxy.accessDispatch(arrayOf(replyId, type, itemId), this, changeQuickRedirect, false, 7260, arrayOf<Class<*>>(Long::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Long::class.java), Observable::class.java) as Observable<Response<CommentLikeResult>>
        } else {
            val startTime = TimeUtils.currentTimeMillis()
            // The like type argument is forwarded but not included in the event.
            return api.likeReply(replyId, type, itemId).doOnNext {
                val duration = TimeUtils.currentTimeMillis() - startTime

                // Likes share the send event name and are told apart only by type reply_like.
                V3Utils.newEvent().put("duration", duration).put("type", "reply_like").submit("rd_detail_comment_send")
            }
        }
    }

    @FormUrlEncoded
    @POST("/hotsoon/item/comment/{id}/_delete/")
    override fun deleteComment(@Path("id") commentId: Long, @Field("id") itemId: Long, @Field("reply_id") replyId: Long?): Observable<Response<Any>> {
        if (PatchProxy.isSupport(arrayOf(commentId, itemId, replyId), this, changeQuickRedirect, false, 7261, arrayOf<Class<*>>(Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, Long::class.java), Observable::class.java)) {
            return PatchProxy.accessDispatch(arrayOf(commentId, itemId, replyId), this, changeQuickRedirect, false, 7261, arrayOf<Class<*>>(Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, Long::class.java), Observable::class.java) as Observable<Response<Any>>
        } else {
            // Deletion is forwarded with no timing event.
            return api.deleteComment(commentId, itemId, replyId)
        }
    }

    @FormUrlEncoded
    @POST("/hotsoon/item/comment/recommend/")
    override fun flameComment(@Field("comment_id") commentId: Long): Observable<Response<Any>> {
        if (PatchProxy.isSupport(arrayOf(commentId), this, changeQuickRedirect, false, 7262, arrayOf<Class<*>>(Long::class.javaPrimitiveType!!), Observable::class.java)) {
            return PatchProxy.accessDispatch(arrayOf(commentId), this, changeQuickRedirect, false, 7262, arrayOf<Class<*>>(Long::class.javaPrimitiveType!!), Observable::class.java) as Observable<Response<Any>>
        } else {
            // Forwarded untouched, with no event.
            return api.flameComment(commentId)
        }
    }

    @GET("/hotsoon/item/{id}/comments/")
    override fun queryComment(@Path("id") itemId: Long, @Query("offset") listPos: Int, @Query("count") fetchCount: Int, @Query("top_comment_id") commentId: Long?, @Query("req_from") reqFrom: String?): Observable<Response<CommentList>> {
        if (PatchProxy.isSupport(arrayOf(itemId, listPos, fetchCount, commentId, reqFrom), this, changeQuickRedirect, false, 7263, arrayOf<Class<*>>(Long::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Long::class.java, String::class.java), Observable::class.java)) {
            return PatchProxy.accessDispatch(arrayOf(itemId, listPos, fetchCount, commentId, reqFrom), this, changeQuickRedirect, false, 7263, arrayOf<Class<*>>(Long::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Long::class.java, String::class.java), Observable::class.java) as Observable<Response<CommentList>>
        } else {
            // Paging values listPos and fetchCount go to api unchanged; this wrapper applies no
            // bounds.
            return api.queryComment(itemId, listPos, fetchCount, commentId, reqFrom)
        }
    }

    @GET("/hotsoon/item/comment/{id}/_get_reply_comments/")
    override fun queryMoreComment(@Path("id") commentId: Long, @Query("offset") listPos: Int, @Query("count") fetchCount: Int, @Query("top_comment_id") replyId: Long?): Observable<Response<CommentList>> {
        if (PatchProxy.isSupport(arrayOf(commentId, listPos, fetchCount, replyId), this, changeQuickRedirect, false, 7264, arrayOf<Class<*>>(Long::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Long::class.java), Observable::class.java)) {
            return PatchProxy.accessDispatch(arrayOf(commentId, listPos, fetchCount, replyId), this, changeQuickRedirect, false, 7264, arrayOf<Class<*>>(Long::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Long::class.java), Observable::class.java) as Observable<Response<CommentList>>
        } else {
            // Same pass-through as queryComment, with replyId forwarded as the top_comment_id
            // argument, null included.
            return api.queryMoreComment(commentId, listPos, fetchCount, replyId)
        }
    }
}
