/*
 * A stateless error callback: the private constructor leaves ERROR_HANDLER as the only instance,
 * shared by every subscription that uses it.
 */
package com.ss.android.ugc.live.ad.detail.comment;

import io.reactivex.functions.Consumer;

/** CommentAdConvertBottomBlock: prints an error of the input panel subscription. */
final class PanelStatusErrorHandler implements Consumer<Throwable> {
    static final PanelStatusErrorHandler ERROR_HANDLER = new PanelStatusErrorHandler();

    private PanelStatusErrorHandler() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Only prints the trace and does not rethrow, so the failed subscription ends.
        throwable.printStackTrace();
    }
}
