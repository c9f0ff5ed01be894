/*
 * A row predicate for the cache's Predicate interface that delegates the match to
 * CommentViewModel.matchesCommentId, using the id fixed at construction.
 */
package com.ss.android.ugc.live.detail.comment.vm;

import android.support.annotation.NonNull;

import com.ss.android.ugc.core.cache.Predicate;
import com.ss.android.ugc.live.detail.model.DetailCommentItem;

/**
 * Matches the row of the comment with this id.
 */
final class CommentIdPredicate implements Predicate<DetailCommentItem> {
    private final long commentId;

    CommentIdPredicate(long commentId) {
        this.commentId = commentId;
    }

    @Override
    public boolean test(@NonNull DetailCommentItem it) throws Exception {
        // The matching rule stays in the view model, and this class only carries the id.
        return CommentViewModel.matchesCommentId(commentId, it);
    }
}
