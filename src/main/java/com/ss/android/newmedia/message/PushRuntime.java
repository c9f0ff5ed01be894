package com.ss.android.newmedia.message;

import android.content.Context;
import android.util.Log;

/**
 * Holds what the app registers with the push runtime: the handler that shows messages. Until one
 * is set, messages are only logged.
 */
public final class PushRuntime {
    public static final PushRuntime inst = new PushRuntime();

    private volatile MessageShowHandler messageShowHandler;

    private PushRuntime() {
    }

    public void setMessageShowHandler(MessageShowHandler handler) {
        messageShowHandler = handler;
    }

    public MessageShowHandler getMessageShowHandler() {
        MessageShowHandler handler = messageShowHandler;
        if (handler != null) {
            return handler;
        }
        return new MessageShowHandler() {
            @Override
            public void handle3rdMessage(Context context, int type, String message, int modelSourceType, String extra, boolean fromLocal) {
                Log.w("PushRuntime", "no message handler set, dropped message from channel " + modelSourceType + ": " + message);
            }
        };
    }
}
