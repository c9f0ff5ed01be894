/*
 * Builds and submits V3Utils log events for comments and replies: shows, like and unlike clicks,
 * reply clicks and how long the reply list stayed open. Most methods return early when the object
 * the event is about is missing; otherwise they chain the fields into one event submitted under a
 * fixed name. Comment-list events take their belong, page and entry fields from a
 * CommentMocRecorder. Reply-list events use the page "reply_list" and get those fields as
 * arguments or from a Bundle. The helper keeps no state, so its methods can be called in any
 * order.
 */
package com.ss.android.ugc.live.detail.moc.guest;

import android.os.Bundle;

import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder;
import com.ss.android.ugc.live.detail.model.DetailCommentItem;

import javax.inject.Inject;

/**
 * Logs what is done with comments (shown, liked, replied to, time spent in a reply list), with
 * the user status of whoever did it.
 */
public class GuestMocHelper implements BaseGuestMocService {

    /**
     * The constructor is empty and exists for injection, since the helper has no fields to set up.
     */
    @Inject
    public GuestMocHelper() {
    }

    /**
     * autoPlay is logged as is_auto_play 1 or 0, as in every event here.
     */
    public void mocShowCommentForItem(DetailCommentItem item, ICommentable commentable, CommentMocRecorder recorder, boolean autoPlay) {
        // No event is sent without a comment to name or a recorder to supply the belong, page and
        // entry fields.
        if (item == null || item.getItemComment() == null || recorder == null) {
            return;
        }
        ItemComment comment = item.getItemComment();
        // A missing commentable is logged with video id 0 rather than skipping the event.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, recorder.getBelong(), recorder.getPage())
                .putEnterFrom(recorder.getEnterFrom())
                .putSource(recorder.getSource())
                .putRequestId(recorder.getRequestId())
                .putLogPB(recorder.getLogPb())
                .putVideoId(commentable == null ? 0 : commentable.getId())
                .put("comment_id", comment.getId())
                .put("is_auto_play", autoPlay ? 1 : 0)
                .submit("comment_show");
    }

    public void mocLikeCommentForItem(boolean like, UserStatus status, ICommentable commentable, ItemComment comment,
                                      CommentMocRecorder recorder, boolean autoPlay) {
        // status is dereferenced without a check, so callers must pass a non-null UserStatus or
        // getValue throws.
        if (comment == null || recorder == null) {
            return;
        }
        // The event name follows the direction: comment_like for a like and comment_like_cancel
        // for an unlike.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, recorder.getBelong(), recorder.getPage())
                .putEnterFrom(recorder.getEnterFrom())
                .putSource(recorder.getSource())
                .putRequestId(recorder.getRequestId())
                .putLogPB(recorder.getLogPb())
                .putVideoId(commentable == null ? 0 : commentable.getId())
                .put("comment_id", comment.getId())
                .put("user_status", status.getValue())
                .put("is_auto_play", autoPlay ? 1 : 0)
                .submit(like ? "comment_like" : "comment_like_cancel");
    }

    public void mocShowCommentForComment(DetailCommentItem item, long originCommentId, long mediaId, long mediaAuthorId,
                                         V3Utils.BELONG belong, String source, String enterFrom, String superiorPageFrom,
                                         String requestId, String logPb, boolean autoPlay) {
        // Only the shown reply is required; the origin comment id, the video and the author come
        // in as plain values.
        if (item == null || item.getItemComment() == null) {
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.SHOW, belong, "reply_list")
                .putSource(source)
                .putEnterFrom(enterFrom)
                .put("superior_page_from", superiorPageFrom)
                .putRequestId(requestId)
                .putLogPB(logPb)
                .putVideoId(mediaId)
                .put("author_id", mediaAuthorId)
                .put("comment_id", originCommentId)
                .put("reply_id", item.getItemComment().getId())
                .put("is_auto_play", autoPlay ? 1 : 0)
                .submit("reply_show");
    }

    public void mocLikeCommentForComment(boolean like, UserStatus status, Bundle arguments, ItemComment reply,
                                         ItemComment origin, V3Utils.BELONG belong, boolean autoPlay) {
        if (reply == null) {
            return;
        }
        // Source, entry, request id and log_pb are read from the Bundle under the keys source,
        // enter_from, request_id and log_pb, and a null Bundle logs each of them as null.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, belong, "reply_list")
                .putSource(arguments == null ? null : arguments.getString("source"))
                .putEnterFrom(arguments == null ? null : arguments.getString("enter_from"))
                .putRequestId(arguments == null ? null : arguments.getString("request_id"))
                .putLogPB(arguments == null ? null : arguments.getString("log_pb"))
                .put("comment_id", origin == null ? 0 : origin.getId())
                .put("reply_id", reply.getId())
                .put("user_status", status.getValue())
                .put("is_auto_play", autoPlay ? 1 : 0)
                .submit(like ? "reply_like" : "reply_like_cancel");
    }

    public void mocReplyForComment(ItemComment readyComment, ItemComment originComment, long mediaId, long mediaAuthorId,
                                   V3Utils.BELONG belong, String source, String enterFrom, String superiorPageFrom,
                                   String requestId, String logPb, String v1Source, boolean autoPlay) {
        // Replying to a reply names that reply; otherwise the reply goes to the origin comment.
        ItemComment target = readyComment != null ? readyComment : originComment;
        // Nothing returns early here, and a missing comment logs 0 instead. For example, a
        // readyComment with id 42 under an origin with id 7 logs comment_id 7 and reply_to_id 42,
        // while a null readyComment logs 7 for both.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, belong, "reply_list")
                .putSource(source)
                .putEnterFrom(enterFrom)
                .put("superior_page_from", superiorPageFrom)
                .put("v1_source", v1Source)
                .putRequestId(requestId)
                .putLogPB(logPb)
                .putVideoId(mediaId)
                .put("author_id", mediaAuthorId)
                .put("comment_id", originComment == null ? 0 : originComment.getId())
                .put("reply_to_id", target == null ? 0 : target.getId())
                .put("is_auto_play", autoPlay ? 1 : 0)
                .submit("reply_comment");
    }

    /**
     * Logs how long the reply list stayed open; nothing is logged if its start was never marked.
     */
    public void mocDurationMoreComment(V3Utils.BELONG belong, long mediaId, long mediaAuthorId, long originCommentId,
                                       long startTimeMillis, String source, String enterFrom, String superiorPageFrom,
                                       String requestId, String logPb, boolean autoPlay) {
        // Only negative starts are skipped; zero or positive values go on to the duration below.
        if (startTimeMillis < 0) {
            return;
        }
        // duration is the wall-clock milliseconds from the marked start to this call; for example,
        // a start of 1,000,000 logged at 1,045,000 gives 45000.
        V3Utils.newEvent(V3Utils.TYPE.OTHER, belong, "reply_list")
                .putSource(source)
                .putEnterFrom(enterFrom)
                .put("superior_page_from", superiorPageFrom)
                .putRequestId(requestId)
                .putLogPB(logPb)
                .putVideoId(mediaId)
                .put("author_id", mediaAuthorId)
                .put("comment_id", originCommentId)
                .put("duration", System.currentTimeMillis() - startTimeMillis)
                .put("is_auto_play", autoPlay ? 1 : 0)
                .submit("reply_list_duration");
    }
}
