/*
 * Each Unit emission is only a trigger that carries no data; it is passed unchanged to the view's
 * onBounceRequest.
 */
package com.ss.android.ugc.live.detail.polaris;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

/**
 * Bounces the countdown when the red packet jumps.
 */
final class RedpacketJumpSubscriber implements Consumer<Unit> {
    private final NewTaskRedpacketView view;

    RedpacketJumpSubscriber(NewTaskRedpacketView view) {
        this.view = view;
    }

    @Override
    public void accept(Unit unit) throws Exception {
        view.onBounceRequest(unit);
    }
}
