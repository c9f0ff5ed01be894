package com.ss.android.ugc.live.manager.privacy.block;

import io.reactivex.functions.Consumer;

/** Swallows errors of the user-state stream, so that a failed event leaves the row as it is. */
final class CommentPermissionErrorHandler {
    static final Consumer<Throwable> handle = throwable -> {
    };

    private CommentPermissionErrorHandler() {
    }
}
