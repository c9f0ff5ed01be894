/*
 * Consumer of the String result that passes it unchanged to the given block's onPrivacySaved. The
 * block reference is final.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import io.reactivex.functions.Consumer;

/** Hands each value to {@link FollowerCommentBlock#onPrivacySaved}. */
final class FollowerCommentSuccessHandler implements Consumer<String> {
    private final FollowerCommentBlock block;

    FollowerCommentSuccessHandler(FollowerCommentBlock block) {
        this.block = block;
    }

    @Override
    public void accept(String value) throws Exception {
        block.onPrivacySaved(value);
    }
}
