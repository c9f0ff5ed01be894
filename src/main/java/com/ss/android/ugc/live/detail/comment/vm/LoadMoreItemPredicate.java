package com.ss.android.ugc.live.detail.comment.vm;

import com.ss.android.ugc.core.cache.Predicate;
import com.ss.android.ugc.live.detail.model.DetailCommentItem;

/**
 * Holds the predicate that matches the load-more row.
 */
final class LoadMoreItemPredicate {
    static final Predicate<DetailCommentItem> predicate = CommentViewModel::isLoadMoreItem;

    private LoadMoreItemPredicate() {
    }
}
