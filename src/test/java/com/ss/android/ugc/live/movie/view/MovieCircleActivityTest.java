package com.ss.android.ugc.live.movie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bytedance.router.Router;
import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.live.TestLiteApplication;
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
 * The "//film_circle_list" route opens the movie circle screen, whose list fragment loads the
 * circles from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MovieCircleActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hotsoon/movie/circle_list/", exchange -> {
            byte[] bytes = "{\"status_code\":0,\"data\":[{\"id\":7,\"title\":\"Classics\"}]}".getBytes(StandardCharsets.UTF_8);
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
    public void routeOpensTheCircleListAndItLoadsTheCircles() throws Exception {
        Application app = RuntimeEnvironment.application;
        Router.buildRoute(app, "//film_circle_list").open();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MovieCircleActivity.class.getName(), started.getComponent().getClassName());

        MovieCircleActivity activity = Robolectric.buildActivity(MovieCircleActivity.class, started).setup().get();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(page), page instanceof MovieCircleFragment);

        MovieCircleFragment circles = (MovieCircleFragment) page;
        for (int i = 0; i < 100 && circles.getCircleAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, circles.getCircleAdapter().getItemCount());
    }
}
