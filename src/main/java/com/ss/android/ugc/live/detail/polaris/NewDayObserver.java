package com.ss.android.ugc.live.detail.polaris;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

/**
 * Hides the egg task layout when a new task day starts.
 */
final class NewDayObserver implements Consumer<Unit> {
    private final NewTaskRedpacketView view;

    NewDayObserver(NewTaskRedpacketView view) {
        this.view = view;
    }

    @Override
    public void accept(Unit unit) throws Exception {
        view.hideEggTaskLayout(unit);
    }
}
