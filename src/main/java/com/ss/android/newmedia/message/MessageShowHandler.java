package com.ss.android.newmedia.message;

import android.content.Context;

/**
 * Shows a push message delivered by a third-party channel.
 */
public interface MessageShowHandler {
    void handle3rdMessage(Context context, int type, String message, int modelSourceType, String extra, boolean fromLocal);
}
