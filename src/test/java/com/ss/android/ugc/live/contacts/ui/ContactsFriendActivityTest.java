package com.ss.android.ugc.live.contacts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ttnet.client.NetworkClient;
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

/**
 * Opening the contacts friends page: the app graph gives the screen its list, view model and
 * contacts uploader, and the list shows the server's friends as follow rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ss.android.ugc.live.TestLiteApplication.class)
public class ContactsFriendActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hotsoon/user/relation/contact_friends/", exchange -> {
            byte[] bytes = "{\"status_code\":0,\"data\":{\"unfollowed_friends\":[{\"id\":42,\"nickname\":\"ann\"}]}}"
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
    public void pageShowsTheContactsFriendsList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsFriendActivity.class)
                .putExtra("friend_type", 1).putExtra("friend_count", 1);

        ContactsFriendActivity activity = Robolectric.buildActivity(ContactsFriendActivity.class, intent).setup().get();

        assertSame(activity.adapter, activity.recyclerView.getAdapter());
        assertSame(activity.viewModel, activity.adapter.getViewModel());
        View row = null;
        for (long deadline = System.currentTimeMillis() + 10000; row == null && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            row = userRow(activity.recyclerView);
        }
        assertNotNull("a row shows the friend", row);
        assertEquals(View.VISIBLE, row.getVisibility());
        // The contacts list marks its friends with the contact icon.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll).getVisibility());
    }

    private static View userRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.lk);
            if (name != null && "ann".contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
