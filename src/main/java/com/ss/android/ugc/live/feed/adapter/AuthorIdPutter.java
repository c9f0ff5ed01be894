/*
 * Holds one feed item so that a log event's submitter, passed to call, goes to
 * LocationVideoViewHolder.putAuthorId together with that item.
 */
package com.ss.android.ugc.live.feed.adapter;

import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.rxutils.Action1;
import com.ss.android.ugc.core.utils.V3Utils;

/**
 * Adds the item's author to a log event.
 */
final class AuthorIdPutter implements Action1<V3Utils.Submitter> {
    private final Item item;

    AuthorIdPutter(Item item) {
        this.item = item;
    }

    @Override
    public void call(V3Utils.Submitter submitter) {
        LocationVideoViewHolder.putAuthorId(item, submitter);
    }
}
