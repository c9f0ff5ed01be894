package com.ss.android.newmedia.message;

import android.app.Notification;

/**
 * Builds a notification from its builder (API 16 and later).
 */
public final class NotificationStyleHelper {
    private NotificationStyleHelper() {
    }

    public static Notification build(Notification.Builder builder) {
        return builder.build();
    }
}
