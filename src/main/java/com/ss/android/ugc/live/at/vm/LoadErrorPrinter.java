package com.ss.android.ugc.live.at.vm;

import io.reactivex.functions.Consumer;

/**
 * A failed load of the mention list is only printed; the list stays empty.
 */
final class CloseClickListener implements Consumer<Throwable> {
    static final CloseClickListener INSTANCE = new CloseClickListener();

    private CloseClickListener() {
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
