// Stand-in for the push manager SDK (com.ss.android.pushmanager), which no registry serves. It reaches no push
// server, and the host registers no adapter or hook with it.
package com.ss.android.pushmanager.client;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/** Notification channels for push messages (Android O and later); older systems have none. */
public class NotificationChannelHelper {
  private static final String DEFAULT_CHANNEL = "push";

  public static String getDefaultNotificationChannel() {
    return DEFAULT_CHANNEL;
  }

  /** Whether the channel exists; the default channel is created on first use. */
  public static boolean checkChannelExists(Context context, String channelId) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return true;
    }
    if (TextUtils.isEmpty(channelId)) {
      return false;
    }
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (manager == null) {
      return false;
    }
    if (DEFAULT_CHANNEL.equals(channelId) && manager.getNotificationChannel(DEFAULT_CHANNEL) == null) {
      manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL, "Push",
          NotificationManager.IMPORTANCE_DEFAULT));
    }
    return manager.getNotificationChannel(channelId) != null;
  }
}
