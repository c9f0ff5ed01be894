/*
 * Turns a push payload into either a system notification or a direct activity launch.
 * onHandMessage hands the raw message to onHandBySelf or posts handleMessageBySdk onto the main
 * thread. That method parses the JSON into a PushMessage, optionally waits for the subclass's
 * downloadImage callback, and calls showNotification. showNotification takes the target Intent
 * from the subclass, buildNotification fills a builder with title, channel, icon, lights,
 * priority, sound and vibration, and getStyleNotification picks one of three static style builders
 * by imageType. Subclasses supply getPushIntent and downloadImage and may override isHandleBySdk,
 * onHandBySelf or getStyleNotification.
 */
package com.ss.android.newmedia.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.push.R;
import com.ss.android.pushmanager.client.NotificationChannelHelper;

import org.json.JSONObject;

public abstract class MessageShowHandlerService extends MessageReceiverService {
    /**
     * Bound to the main looper and used here only to post runnables; its message callback is empty
     * because no messages are sent to it.
     */
    protected static WeakHandler mainHandler = new WeakHandler(Looper.getMainLooper(), new WeakHandler.IHandler() {
        @Override
        public void handleMsg(Message msg) {

        }
    });

    /**
     * Fetched again on every showNotification call, so it is only set after one has run.
     */
    private NotificationManager notificationManager;

    public interface ImageDownloadListener {
        void onFailed();

        void onSucc(Bitmap bitmap);
    }

    /**
     * Returning false routes every message to onHandBySelf instead of the built-in notification
     * path.
     */
    public boolean isHandleBySdk() {
        return true;
    }

    public void onHandBySelf(Context context, int type, String message, int modelSourceType, String extra) {}

    @Override
    public void onHandMessage(final Context context, final int type, final String message, final int modelSourceType,
                              final String extra) {
        if (!isHandleBySdk()) {
            // Self-handling runs synchronously on the caller's thread; only the SDK path is moved
            // to the main thread.
            onHandBySelf(context, type, message, modelSourceType, extra);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageBySdk(context, type, message, modelSourceType, extra);
                }
            });
        }
    }

    public void showNotification(Context context, PushMessage pushMessage, Bitmap icon) {
        try {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A null Intent drops the message without showing anything.
            Intent dstIntent = getPushIntent(context, pushMessage);
            if (dstIntent != null) {
                // Pass-through messages become a notification; all others open the target screen
                // at once, with no notification.
                if (pushMessage.mIsPassThough) {
                    Notification notification = buildNotification(context, pushMessage, icon);

                    PendingIntent contentIntent = null;
                    if (notification != null) {
                        // The message id is both the PendingIntent request code and the
                        // notification id under tag "app_notify". A repeated id replaces the
                        // earlier notification and, through FLAG_UPDATE_CURRENT, updates its
                        // Intent extras, while distinct ids stay separate.
                        contentIntent = PendingIntent.getActivity(context, pushMessage.id, dstIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        // A null result from buildNotification means nothing is posted.
                        notification.contentIntent = contentIntent;
                        notificationManager.notify("app_notify", pushMessage.id, notification);
                    }
                } else {
                    context.startActivity(dstIntent);
                }
            }
        } catch (Exception ex) {
        }

    }

    public void handleMessageBySdk(final Context context, int type, String message, int modelSourceType, String extra) {
        try {
            // Malformed JSON throws into the catch below, and the message is silently dropped.
            final PushMessage pushMessage = new PushMessage(new JSONObject(message));
            // The image is fetched only when an image style is requested and a URL exists. A
            // failed download still shows the notification without the bitmap, which makes
            // getStyleNotification fall back to the text style.
            if (pushMessage.imageType != 0 && !TextUtils.isEmpty(pushMessage.imageUrl)) {
                downloadImage(pushMessage.imageUrl, new ImageDownloadListener() {
                    @Override
                    public void onFailed() {
                        showNotification(context, pushMessage, null);
                    }

                    @Override
                    public void onSucc(Bitmap bitmap) {
                        showNotification(context, pushMessage, bitmap);
                    }
                });
            } else {
                showNotification(context, pushMessage, null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 根据PushMessage生成相应的系统通知，子类可重载此函数。
     **/
    public Notification getStyleNotification(Notification.Builder builder,
                                             Context context,
                                             PushMessage push,
                                             Bitmap icon) {
        if (builder == null || context == null || push == null) {
            return null;
        }

        // Mutates the caller's PushMessage: without a usable bitmap the picture styles cannot be
        // built, so imageType is forced to 0 before the switch. Example: imageType 1 with a failed
        // download renders as style 00.
        if (icon == null || icon.isRecycled()) {
            push.imageType = 0;
        }

        Notification notification = null;
        switch (push.imageType) {
            case 0:
                notification = getNotificationStyle_00(builder, context, push.title, push.text, icon);
                break;
            case 1:
                notification = getNotificationStyle_01(builder, context, push.title, push.text, icon);
                break;
            case 2:
                notification = getNotificationStyle_02(builder, context, push.title, push.text, icon);
                break;
            default:
                // Unknown imageType values such as 3 also get the text style.
                notification = getNotificationStyle_00(builder, context, push.title, push.text, icon);
        }
        return notification;
    }

    private Notification buildNotification(Context context, final PushMessage pushMessage, Bitmap icon) {
        Notification notification = null;

        try {
            PackageManager packageManager = context.getPackageManager();

            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (StringUtils.isEmpty(pushMessage.title)) {
                // An empty title falls back to the application label, and it is written back into
                // the message so the ticker and the content title share it.
                pushMessage.title = context.getString(info.applicationInfo.labelRes);
            }
            String channel = pushMessage.getNotificationChannel();
            // A channel that has not been created falls back to the default channel, because on
            // Android O and later a notification posted to a missing channel is not shown.
            if (!NotificationChannelHelper.checkChannelExists(context, channel)) {
                channel = NotificationChannelHelper.getDefaultNotificationChannel();
            }
            // The channel constructor exists only from Android O; older versions use the builder
            // without a channel.
            Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                    new Notification.Builder(context, channel) : new Notification.Builder(context);


            long when = System.currentTimeMillis();
            builder.setTicker(pushMessage.title).setAutoCancel(true);
            builder.setWhen(when);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.drawable.status_icon_l);
            } else {
                builder.setSmallIcon(R.drawable.status_icon);
            }
            if (pushMessage.useLED) {
                // Green LED, on for 1000 ms and off for 2500 ms.
                builder.setLights(0xff00ff00, 1000, 2500);
            }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 高优先级，默认不震动
                builder.setPriority(Notification.PRIORITY_HIGH);
                builder.setVibrate(new long[0]);
            }

            // The sound and vibration flags below are ORed into the built notification's defaults,
            // so they apply on top of whichever style was chosen.
            notification = getStyleNotification(builder, context, pushMessage, icon);

            if (pushMessage.useSound) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }

            if (pushMessage.useVibrator) {
                try {
                    AudioManager am = (AudioManager) context
                            .getSystemService(Context.AUDIO_SERVICE);
                    if (Logger.debug()) {
                    }

                    // Vibration is requested only in normal or vibrate ringer modes, so silent
                    // mode gets none; a failure while reading the ringer mode just skips
                    // vibration.
                    switch (am.getRingerMode()) {
                        case AudioManager.RINGER_MODE_NORMAL:
                        case AudioManager.RINGER_MODE_VIBRATE:
                            if (Logger.debug()) {
                            }
                            notification.defaults |= Notification.DEFAULT_VIBRATE;
                            break;
                        default:
                            break;
                    }
                } catch (Throwable t) {

                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing package label, yields null, and showNotification then
            // posts nothing.
            notification = null;
        }

        return notification;
    }

    /**
     * Supplies the Intent a message opens; returning null suppresses the message.
     */
    public abstract Intent getPushIntent(Context context, PushMessage pushMessage);

    /**
     * The implementation must call onSucc or onFailed. If it calls neither, the message is never
     * shown, and each call posts the notification again.
     */
    public abstract void downloadImage(String url, ImageDownloadListener listener);

    /**
     * Large-icon style: the downloaded bitmap becomes the large icon, with plain title and text
     * and no expanded style.
     */
    public static Notification getNotificationStyle_02(Notification.Builder builder,
                                                       Context context, String title, String text,
                                                       Bitmap icon) {
        builder.setContentTitle(title).setContentText(text).setLargeIcon(icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // From Jelly Bean on, the helper builds the notification; older versions use the
            // deprecated getNotification.
            return NotificationStyleHelper.build(builder);
        }
        return builder.getNotification();
    }

    /**
     * Text style: the expanded view shows the full text, and the large icon is the app's own icon
     * rather than the downloaded bitmap, so the icon argument is ignored.
     */
    public static Notification getNotificationStyle_00(Notification.Builder builder,
                                                       Context context, String title, String text,
                                                       Bitmap icon) {
        Bitmap appIcon = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            // A decoding failure leaves appIcon null, which skips the large icon.
            appIcon = BitmapFactory.decodeResource(context.getResources(), info.applicationInfo.icon);
        } catch (Exception e) {
        }
        builder = builder.setContentTitle(title).setContentText(text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder = builder.setStyle(new Notification.BigTextStyle().bigText(text));
        }

        // 仅在应用图标可用时设置大图标
        if (appIcon != null && !appIcon.isRecycled()) {
            builder = builder.setLargeIcon(appIcon);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return NotificationStyleHelper.build(builder);
        }
        return builder.getNotification();
    }

    /**
     * Picture style: on Jelly Bean and later the downloaded bitmap is both the big picture and the
     * collapsed large icon, while the app icon, when it can be decoded, becomes the large icon in
     * the expanded view. Below Jelly Bean only the title and text are set.
     */
    public static Notification getNotificationStyle_01(Notification.Builder builder,
                                                       Context context,
                                                       String title,
                                                       String text,
                                                       Bitmap icon) {
        Bitmap appIcon = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            appIcon = BitmapFactory.decodeResource(context.getResources(),
                    info.applicationInfo.icon);
        } catch (Exception e) {
        }
        builder = builder.setContentTitle(title).setContentText(text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Notification.BigPictureStyle style = new Notification.BigPictureStyle()
                    .bigPicture(icon).setSummaryText(text).setBigContentTitle(title);
            if (appIcon != null && !appIcon.isRecycled()) {
                style = style.bigLargeIcon(appIcon);
            }

            builder = builder.setStyle(style);
            builder = builder.setLargeIcon(icon);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return NotificationStyleHelper.build(builder);
        }
        return builder.getNotification();
    }
}
