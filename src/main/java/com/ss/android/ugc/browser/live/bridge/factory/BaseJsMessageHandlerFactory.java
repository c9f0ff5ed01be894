package com.ss.android.ugc.browser.live.bridge.factory;

import android.app.Activity;

import com.ss.android.ugc.browser.live.jsmessage.DialogLayoutRunnable;

/**
 * Makes the JS message handler of a landing page.
 */
public class BaseJsMessageHandlerFactory {
    public DialogLayoutRunnable create(Activity activity) {
        return new DialogLayoutRunnable(activity);
    }
}
