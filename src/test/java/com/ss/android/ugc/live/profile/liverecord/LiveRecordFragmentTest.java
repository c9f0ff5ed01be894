package com.ss.android.ugc.live.profile.liverecord;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.profile.userprofilev2.LiveRecordActivity;
import com.ss.android.ugc.livelite.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** The live records screen of a user lists the user's past live rooms as the server gives them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class LiveRecordFragmentTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hotsoon/user/42/room/", exchange -> {
            byte[] bytes = "{\"status_code\":0,\"data\":[{\"id\":1,\"title\":\"Evening show\"}],\"extra\":{\"has_more\":false}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(NetworkClient.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty(NetworkClient.HOST_PROPERTY);
        server.stop(0);
    }

    @Test
    public void listShowsTheUsersLiveRecords() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRecordActivity.class).putExtra("user_id", 42L);
        LiveRecordActivity activity = Robolectric.buildActivity(LiveRecordActivity.class, intent).setup().get();
        LiveRecordFragment list = (LiveRecordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.gy);
        for (int i = 0; i < 100 && list.adapter.getDataItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }

        RecyclerView rows = list.liveRecordRecyclerView;
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("Evening show", ((TextView) rows.getChildAt(0).findViewById(R.id.profile_live_record_title)).getText().toString());
    }
}
