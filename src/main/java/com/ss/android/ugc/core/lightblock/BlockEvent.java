package com.ss.android.ugc.core.lightblock;

import com.ss.android.lightblock.BlockContext.Event;

/**
 * The page-wide block events. EVENT_SCROLL_Y is the one a CoordinatorBlockGroup sends as its
 * header scrolls, so a block reading it here sees those values.
 */
public final class BlockEvent {
    public static final Event<Integer> EVENT_SCROLL_Y = CoordinatorBlockGroup.EVENT_SCROLL_Y;

    private BlockEvent() {
    }
}
