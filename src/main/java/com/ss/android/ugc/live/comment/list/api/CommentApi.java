/*
 * Declares the comment endpoints behind the comment list: paging a video's comments and a
 * comment's replies by offset and count, publishing a comment or a reply, liking a reply and
 * deleting one. Each method names a path under /hotsoon/item/ and yields an ApiResponse holding a
 * CommentPage, an ItemComment, a LikeReplyResult or a bare Object.
 */
package com.ss.android.ugc.live.comment.list.api;

import com.bytedance.retrofit2.b.e;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.s;
import com.bytedance.retrofit2.b.w;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.core.model.ApiResponse;
import com.ss.android.ugc.live.comment.list.model.CommentPage;
import com.ss.android.ugc.live.comment.list.model.ItemComment;
import com.ss.android.ugc.live.comment.list.model.LikeReplyResult;

import rx.d_2;

public interface CommentApi {

    /**
     * offset and count page through the list. topCommentId is a boxed Long, so a caller may leave
     * it null.
     */
    @h("/hotsoon/item/{id}/comments/")
    d_2<ApiResponse<CommentPage>> queryComment(@w("id") long videoId, @y("offset") int offset, @y("count") int count,
                                               @y("top_comment_id") Long topCommentId);

    /**
     * Pages the same way as queryComment, but over the replies under the comment whose id is
     * topComId.
     */
    @h("/hotsoon/item/comment/{id}/_get_reply_comments/")
    d_2<ApiResponse<CommentPage>> queryMoreComment(@w("id") long topComId, @y("offset") int offset,
                                                   @y("count") int count, @y("top_comment_id") Long topCommentId);

    @g
    @s("/hotsoon/item/comment/")
    d_2<ApiResponse<ItemComment>> publishComment(@e("item_id") long videoId, @e("text") String content,
                                                 @e("at_users") String atUsers);

    /**
     * Uses the same path as publishComment. It sends reply_to_comment_id and an optional
     * reply_to_reply_id in place of item_id.
     */
    @g
    @s("/hotsoon/item/comment/")
    d_2<ApiResponse<ItemComment>> replyComment(@e("reply_to_comment_id") long id,
                                               @e("reply_to_reply_id") Long replyId,
                                               @e("text") String content,
                                               @e("at_users") String atUsers);

    @g
    @s("/hotsoon/item/comment/{id}/_action/")
    d_2<ApiResponse<LikeReplyResult>> likeReply(@w("id") long id,
                                                @e("action") int action,
                                                @e("reply_id") Long replyId);

    /**
     * Takes two ids, both annotated with the name id, plus a reply_id that may be null.
     */
    @g
    @s("/hotsoon/item/comment/{id}/_delete/")
    d_2<ApiResponse<Object>> deleteComment(@w("id") long commentId,
                                           @e("id") long id,
                                           @e("reply_id") Long replyId);
}
