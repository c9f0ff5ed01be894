package com.ss.android.ugc.live.app.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.squareup.picasso.Picasso;
import com.ss.android.newmedia.message.MessageShowHandler;
import com.ss.android.newmedia.message.MessageShowHandlerService;
import com.ss.android.newmedia.message.PushMessage;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's handler of what the push channels deliver (MessageHandler hands it on through
 * PushRuntime once the app has set it): a message is parsed and shown the way
 * MessageShowHandlerService shows it, as a notification or at once, and either way it opens the
 * app's launcher screen. A message picture is fetched with Picasso off the main thread.
 */
public class PushMessageShowHandler extends MessageShowHandlerService implements MessageShowHandler {
    private final Executor imageExecutor = Executors.newSingleThreadExecutor();
    private final Handler resultHandler = new Handler(Looper.getMainLooper());

    @Override
    public void handle3rdMessage(Context context, int type, String message, int modelSourceType, String extra, boolean fromLocal) {
        onHandMessage(context.getApplicationContext() != null ? context.getApplicationContext() : context, type, message, modelSourceType, extra);
    }

    @Override
    public Intent getPushIntent(Context context, PushMessage pushMessage) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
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
