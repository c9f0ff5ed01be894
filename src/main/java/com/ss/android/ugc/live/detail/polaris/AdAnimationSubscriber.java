package com.ss.android.ugc.live.detail.polaris;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

/**
 * Plays the ad pop animation when the view model asks for it.
 */
final class AdAnimationSubscriber implements Consumer<Unit> {
    private final NewTaskRedpacketView view;

    AdAnimationSubscriber(NewTaskRedpacketView view) {
        this.view = view;
    }

    @Override
    public void accept(Unit unit) throws Exception {
        view.onAdShowRequest(unit);
    }
}
