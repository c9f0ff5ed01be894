package com.ss.android.ugc.live.detail.comment.vm;

import com.ss.android.ugc.core.cache.Predicate;
import com.ss.android.ugc.live.detail.model.DetailCommentItem;

/**
 * Holds the predicate that matches the current comment's row.
 */
final class CommentItemPredicate {
    static final Predicate<DetailCommentItem> predicate = CommentViewModel::isCommentItem;

    private CommentItemPredicate() {
    }
}
