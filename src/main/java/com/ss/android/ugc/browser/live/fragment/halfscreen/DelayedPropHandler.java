package com.ss.android.ugc.browser.live.fragment.halfscreen;

import io.reactivex.functions.Consumer;

/**
 * Fires one second after setProp resized the dialog and applies the cancelable flag then.
 */
final class DelayedPropHandler implements Consumer<Long> {
    private final WebDialogFragment fragment;
    private final int cancelable;

    DelayedPropHandler(WebDialogFragment fragment, int cancelable) {
        this.fragment = fragment;
        this.cancelable = cancelable;
    }

    @Override
    public void accept(Long tick) throws Exception {
        this.fragment.onCancelableTimer(this.cancelable, tick);
    }
}
