package com.ss.android.ugc.live.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.live.TestLiteApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * A link into the app opens through SchemaActivity, which closes itself: a video link's page loads
 * the video it names, a profile link's page the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class SchemaActivityTest {
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Test
    public void linkedVideoAndUserLoadByTheirIds() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
        System.setProperty(NetworkClient.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            open("snssdk1350://item?id=42", "com.ss.android.ugc.live.detail.DetailActivity", "/hotsoon/item/video/_get/?item_id=42&");
            open("snssdk1350://profile?id=9", "com.ss.android.ugc.live.profile.userprofile.UserProfileActivity", "/hotsoon/user/9/profile/");
        } finally {
            System.clearProperty(NetworkClient.HOST_PROPERTY);
            server.stop(0);
        }
    }

    @SuppressWarnings("unchecked")
    private void open(String link, String screen, String request) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), SchemaActivity.class);
        SchemaActivity activity = Robolectric.buildActivity(SchemaActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen, started.getComponent().getClassName());

        Robolectric.buildActivity((Class<Activity>) Class.forName(screen), started).setup();
        for (int i = 0; i < 250 && requests.stream().noneMatch(r -> r.startsWith(request)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith(request)));
    }
}
