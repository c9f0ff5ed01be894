package com.ss.android.newmedia.message;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageShowHandlerServiceTest {

    /** Opens every message on a plain intent and never has an image. */
    private static class Handler extends MessageShowHandlerService {
        @Override
        public Intent getPushIntent(Context context, PushMessage pushMessage) {
            return new Intent(Intent.ACTION_VIEW).setPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        @Override
        public void downloadImage(String url, ImageDownloadListener listener) {
            listener.onFailed();
        }
    }

    @Test
    public void passThroughMessageIsShownAsNotificationUnderItsId() {
        Application app = RuntimeEnvironment.application;
        new Handler().handleMessageBySdk(app, 1, "{\"id\":7,\"title\":\"Hi\",\"text\":\"New video\",\"pass_through\":1}", 9, null);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification("app_notify", 7));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void otherMessageOpensItsScreenAtOnce() {
        Application app = RuntimeEnvironment.application;
        new Handler().handleMessageBySdk(app, 1, "{\"id\":8,\"title\":\"Hi\",\"pass_through\":0}", 9, null);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }
}
