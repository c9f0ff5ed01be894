/*
 * Forwards each action status Pair from an RxJava stream to onActionStatusEvent on the
 * CommentAdConvertBottomBlock given at construction.
 */
package com.ss.android.ugc.live.ad.detail.comment;

import android.util.Pair;
import io.reactivex.functions.Consumer;

/** CommentAdConvertBottomBlock: the ad's action button changed. */
final class CommentActionHandler implements Consumer<Pair> {
    private final CommentAdConvertBottomBlock block;

    CommentActionHandler(CommentAdConvertBottomBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Pair item) throws Exception {
        // The Pair is a raw type here, so its element types are known only to onActionStatusEvent.
        block.onActionStatusEvent(item);
    }
}
