package com.ss.android.ugc.live.app.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.ss.android.newmedia.message.MessageShowHandler;
import com.ss.android.newmedia.message.MessageShowHandlerService;
import com.ss.android.newmedia.message.PushMessage;
import com.ss.android.ugc.live.schema.SchemaActivity;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's handler of what the push channels deliver (MessageHandler hands it on through
 * PushRuntime once the app has set it): a message is parsed and shown the way
 * MessageShowHandlerService shows it, as a notification or at once, and either way it opens the
 * page the message names, or else the app's launcher screen. A message picture is fetched with
 * Picasso off the main thread.
 */
public class PushMessageShowHandler extends MessageShowHandlerService implements MessageShowHandler {
    private final Executor imageExecutor = Executors.newSingleThreadExecutor();
    private final Handler resultHandler = new Handler(Looper.getMainLooper());

    @Override
    public void handle3rdMessage(Context context, int type, String message, int modelSourceType, String extra, boolean fromLocal) {
        onHandMessage(context.getApplicationContext() != null ? context.getApplicationContext() : context, type, message, modelSourceType, extra);
    }

    /**
     * A message that names a page (open_url) opens it through the app's link screen, marked as a
     * tapped notification (msg_from 1) or an alert opened at once (2); any other opens the launcher.
     */
    @Override
    public Intent getPushIntent(Context context, PushMessage pushMessage) {
        Intent intent = TextUtils.isEmpty(pushMessage.openUrl)
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(pushMessage.openUrl)).setClass(context, SchemaActivity.class)
                        .putExtra("from_notification", true).putExtra("msg_from", pushMessage.mIsPassThough ? 1 : 2)
                        .putExtra("msg_id", pushMessage.id);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public void downloadImage(final String url, final ImageDownloadListener listener) {
        imageExecutor.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = Picasso.get().load(url).get();
            } catch (Exception ignored) {
                // shown without its picture
            }
            final Bitmap result = bitmap;
            resultHandler.post(() -> {
                if (result != null) {
                    listener.onSucc(result);
                } else {
                    listener.onFailed();
                }
            });
        });
    }
}
