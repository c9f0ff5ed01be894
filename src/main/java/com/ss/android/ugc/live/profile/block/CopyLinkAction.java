/*
 * RxJava Action that takes no value: each run calls queryShareLink on the block given at
 * construction, and anything it throws passes out of run.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Action;

/** Hands each value to {@link MyProfileToolBarBlock#queryShareLink}. */
final class CopyLinkAction implements Action {
    private final MyProfileToolBarBlock block;

    CopyLinkAction(MyProfileToolBarBlock block) {
        this.block = block;
    }

    @Override
    public void run() throws Exception {
        block.queryShareLink();
    }
}
