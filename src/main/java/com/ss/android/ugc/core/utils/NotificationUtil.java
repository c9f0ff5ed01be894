/*
 * Lazily creates and caches a single notification channel for the app and hands it to callers.
 */
package com.ss.android.ugc.core.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.Graph;

public class NotificationUtil {
  public static ChangeQuickRedirect changeQuickRedirect;
  static NotificationChannel channel;

  public static NotificationChannel getChannel() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4154, new Class[0], NotificationChannel.class)) {
      return (NotificationChannel)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4154, new Class[0], NotificationChannel.class);
    } else {
      // Below Android O null is returned. From O on, the channel is built on the first call only
      // and reused afterwards.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel == null) {
        Context context = Graph.combinationGraph().context();
        String packageName = context.getPackageName();
        // The package name serves as both the channel id and its visible name, with importance 3.
        channel = new NotificationChannel(packageName, packageName, 3);
        // Clearing the sound makes notifications on this channel silent.
        channel.setSound(null, null);
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel stays cached even when the manager is missing, so later calls do not retry
        // registering it.
        if (notificationManager != null) {
          notificationManager.createNotificationChannel(channel);
        }
      }

      return channel;
    }
  }
}
