package com.ss.android.ugc.live.detail.comment;

import com.ss.android.ugc.core.model.media.ItemComment;

/**
 * Told by a reply list what changed there, so the comment list under it can show the same.
 */
public interface OnReplyRefreshListener {
    void onInsideReplyDeleted(long commentId, long replyId);

    void onActDigOrUndigSuccess(ItemComment comment);
}
