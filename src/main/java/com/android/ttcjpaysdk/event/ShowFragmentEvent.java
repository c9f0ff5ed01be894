/*
 * An immutable message naming the page type being left, the page type asked for, whether to
 * animate, and whether the confirm page should hide. Receivers read it only through the getters.
 */
package com.android.ttcjpaysdk.event;

import com.android.ttcjpaysdk.eventbus.Event;

/**
 * Asks the checkout counter to switch from one page type to another.
 */
public class ShowFragmentEvent extends Event {
    private final int originType;
    /**
     * The page type asked for; originType is the type being left.
     */
    private final int respectType;
    private final boolean needAnimation;
    private final boolean hideConfirmFragment;

    public ShowFragmentEvent(int originType, int respectType, boolean needAnimation, boolean hideConfirmFragment) {
        this.originType = originType;
        this.respectType = respectType;
        this.needAnimation = needAnimation;
        this.hideConfirmFragment = hideConfirmFragment;
    }

    public int getOriginType() {
        return originType;
    }

    public int getRespectType() {
        return respectType;
    }

    public boolean isNeedAnimation() {
        return needAnimation;
    }

    public boolean isHideConfirmFragment() {
        return hideConfirmFragment;
    }
}
