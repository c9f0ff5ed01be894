package com.ss.android.ugc.live.at.vm;

import io.reactivex.functions.Consumer;

/**
 * A failed load of the mention list is only printed; the list stays empty.
 */
final class LoadErrorPrinter implements Consumer<Throwable> {
    static final LoadErrorPrinter INSTANCE = new LoadErrorPrinter();

    private LoadErrorPrinter() {
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
