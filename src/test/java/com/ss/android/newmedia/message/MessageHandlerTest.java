/*
 * The first test records what reaches the show handler. It calls the Aliyun adapter as a push
 * channel would, resolves the service intent that call starts against the manifest, and runs
 * MessageHandler's onHandleIntent on that intent. The second test installs the app's
 * PushMessageShowHandler and delivers a hand-built intent carrying type, JSON payload and source
 * extras. After idling the main looper, it follows the posted notification's content intent
 * through SchemaActivity to the activity it starts.
 */
package com.ss.android.newmedia.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.aliyun.AliyunPushAdapter;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.app.service.PushMessageShowHandler;
import com.ss.android.ugc.live.schema.SchemaActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What a push channel reports reaches the app's message service (declared in the manifest for the
 * channel's action), which hands it to the message handler the app registered; the app's handler
 * shows it as a notification that opens the page the message names.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageHandlerTest {

    @After
    public void tearDown() {
        // PushRuntime.inst outlives a single test, so a handler set in one test would otherwise
        // still be installed in the next.
        PushRuntime.inst.setMessageShowHandler(null);
    }

    @Test
    public void channelMessageReachesTheRegisteredHandler() {
        Application app = RuntimeEnvironment.application;
        final List<String> shown = new ArrayList<>();
        PushRuntime.inst.setMessageShowHandler((context, type, message, source, extra, fromLocal) ->
                shown.add(type + ":" + message + ":" + source));

        // Type 0, message "device-1" and source 9 must reappear as "0:device-1:9" in the recorder,
        // so the adapter passes them through unchanged.
        AliyunPushAdapter.handleMessage(app, 0, "device-1", 9, null);
        Intent started = shadowOf(app).getNextStartedService();
        // resolveService returns null when no manifest entry matches the intent; the next
        // assertion catches that.
        ResolveInfo service = app.getPackageManager().resolveService(started, 0);
        assertNotNull(service);
        assertEquals(MessageHandler.class.getName(), service.serviceInfo.name);

        // onHandleIntent is called directly instead of through the service's worker thread, so the
        // handler runs synchronously and the list can be checked right after.
        Robolectric.buildService(MessageHandler.class).create().get().onHandleIntent(started);

        assertEquals(1, shown.size());
        assertEquals("0:device-1:9", shown.get(0));
    }

    @Test
    @Config(application = TestLiteApplication.class)
    public void pushedMessageIsShownByTheAppsHandlerAndOpensWhatItNames() {
        Application app = RuntimeEnvironment.application;
        PushRuntime.inst.setMessageShowHandler(new PushMessageShowHandler());
        Intent delivered = new Intent("com.ss.android.aliyun.message").setPackage(app.getPackageName())
                .putExtra(MessageReceiverService.EXTRA_MESSAGE_TYPE, 1)
                .putExtra(MessageReceiverService.EXTRA_MESSAGE_OBJ, "{\"id\":5,\"title\":\"Hi\",\"text\":\"New video\",\"pass_through\":1,\"open_url\":\"snssdk1350://item?id=42\"}")
                .putExtra(MessageReceiverService.EXTRA_MESSAGE_FROM, 9);

        Robolectric.buildService(MessageHandler.class).create().get().onHandleIntent(delivered);
        // Runs whatever the handler posted to the main looper, so a notification posted from there
        // exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // The id 5 matches the payload's id field, and the tag is "app_notify"; a different id or
        // tag yields null.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("app_notify", 5);
        assertNotNull(notification);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        SchemaActivity link = Robolectric.buildActivity(SchemaActivity.class, opens).setup().get();
        Intent started = shadowOf(link).getNextStartedActivity();
        assertEquals("com.ss.android.ugc.live.detail.DetailActivity", started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("id"));
    }
}
