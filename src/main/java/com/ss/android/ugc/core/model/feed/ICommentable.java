package com.ss.android.ugc.core.model.feed;

import com.ss.android.ugc.core.model.user.api.IUser;

/**
 * Something users can comment on: a video or a video ad.
 */
public interface ICommentable {
    long getId();

    IUser author();

    boolean isAllowComment();

    /**
     * The hint shown in an empty comment box.
     */
    String getCommentPrompts();

    /**
     * True for an item published on this device that the server does not know yet.
     */
    boolean isLocal();

    /**
     * Milliseconds to wait before loading comments; negative means load them only on demand.
     */
    long getCommentDelay();

    /**
     * True when the comments may be fetched before the user opens them.
     */
    boolean prefetchComment();
}
