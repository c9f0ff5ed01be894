package com.ss.android.ugc.live.detail.comment.vm;

import com.ss.android.ugc.core.cache.Predicate;
import com.ss.android.ugc.live.detail.model.DetailCommentItem;

/**
 * Holds the predicate that matches the reply title row.
 */
final class ReplyItemPredicate {
    static final Predicate<DetailCommentItem> predicate = CommentViewModel::isReplyItem;

    private ReplyItemPredicate() {
    }
}
