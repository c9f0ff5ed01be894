/*
 * Builds ongoing progress notifications on a builder the caller supplies. initProgressNotification
 * sets the fixed parts once (icon, ticker, timestamp, ongoing flag and tap intent), then delegates
 * to updateProgressNotification. Callers can call updateProgressNotification again with new
 * progress to rebuild the notification. The builder is mutated and kept, so the same instance must
 * be passed to both calls for the fixed parts to carry over.
 */
package com.ss.android.ugc.core.depend.update;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class NotificationBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Notification initProgressNotification(Context context, NotificationCompat.Builder builder, int drawableId, Bitmap icon, String ticker, String title, String contentInfo, int progress, PendingIntent pendingIntent) {
        // Robust hot-patch hook: a matching patch builds the notification in place of the body
        // below.
        if (PatchProxy
            .isSupport(new Object[]{context, builder, new Integer(drawableId), icon, ticker, title, contentInfo, new Integer(progress), pendingIntent}, null, changeQuickRedirect, true, 2107, new Class[]{Context.class, NotificationCompat.Builder.class, int.class, Bitmap.class, String.class, String.class, String.class, int.class, PendingIntent.class}, Notification.class)) {
            return (Notification) PatchProxy
                .accessDispatch(new Object[]{context, builder, new Integer(drawableId), icon, ticker, title, contentInfo, new Integer(progress), pendingIntent}, null, changeQuickRedirect, true, 2107, new Class[]{Context.class, NotificationCompat.Builder.class, int.class, Bitmap.class, String.class, String.class, String.class, int.class, PendingIntent.class}, Notification.class);
        }
        // Ongoing notifications cannot be swiped away. setWhen stamps only the time of this first
        // call, since updates do not touch it.
        builder.setSmallIcon(drawableId).setTicker(ticker).setWhen(System.currentTimeMillis()).setOngoing(true)
                .setContentIntent(pendingIntent);
        return updateProgressNotification(context, builder, title, contentInfo, progress);
    }

    /**
     * progress is on a 0 to 100 scale, so 45 shows the bar 45 percent full. Both the builder path
     * and the RemoteViews path pass it on unchanged.
     */
    public static Notification updateProgressNotification(Context context, NotificationCompat.Builder builder, String title, String contentInfo, int progress) {
        if (PatchProxy
            .isSupport(new Object[]{context, builder, title, contentInfo, new Integer(progress)}, null, changeQuickRedirect, true, 2108, new Class[]{Context.class, NotificationCompat.Builder.class, String.class, String.class, int.class}, Notification.class)) {
            return (Notification) PatchProxy
                .accessDispatch(new Object[]{context, builder, title, contentInfo, new Integer(progress)}, null, changeQuickRedirect, true, 2108, new Class[]{Context.class, NotificationCompat.Builder.class, String.class, String.class, int.class}, Notification.class);
        }
        // On API 14 and above, the title, info text and determinate bar are set on the builder
        // before build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            builder.setContentTitle(title).setContentInfo(contentInfo).setProgress(100, progress, false);
        }
        Notification notification = builder.build();
        // Below API 14 the builder fields above are never set. A custom RemoteViews layout
        // therefore carries the bar and both texts, and it replaces the built notification's
        // content view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.m5);
            // Uses the same 0 to 100 scale as the builder path, with the bar determinate.
            remoteViews.setProgressBar(R.id.ss, 100, progress, false);
            remoteViews.setTextViewText(R.id.y6, contentInfo);
            remoteViews.setTextViewText(com.ss.android.ugc.live.R.id.title, title);
            notification.contentView = remoteViews;
        }
        return notification;
    }

    private NotificationBuilder() { }
}
