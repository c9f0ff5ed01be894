package com.ss.android.ugc.live.ad.detail.comment;

import io.reactivex.functions.Predicate;

/** CommentAdConvertBottomBlock: a show request counts only while the bar was not closed. */
final class ShowConditionFilter implements Predicate<Long> {
    private final CommentAdConvertBottomBlock block;

    ShowConditionFilter(CommentAdConvertBottomBlock block) {
        this.block = block;
    }

    @Override
    public boolean test(Long event) throws Exception {
        return block.shouldShowAd(event);
    }
}
