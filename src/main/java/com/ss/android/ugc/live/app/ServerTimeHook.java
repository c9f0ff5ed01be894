package com.ss.android.ugc.live.app;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.RequestError;
import com.ss.android.ugc.core.network.hooks.ExtraHook;

/**
 * The app's hook on every API answer's extra data: keeps the server's clock ("now") of the latest
 * answer so code can ask for the server time instead of trusting the device clock.
 */
public class ServerTimeHook implements ExtraHook {
    private volatile long serverNow;

    @Override
    public void hookExtraData(Extra extra, RequestError requestError) {
        if (extra != null && extra.now > 0) {
            serverNow = extra.now;
        }
    }

    /** The server's "now" of the latest answer that carried one; 0 before any. */
    public long getServerNow() {
        return serverNow;
    }
}
