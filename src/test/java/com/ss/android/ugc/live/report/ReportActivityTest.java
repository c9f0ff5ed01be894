package com.ss.android.ugc.live.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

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
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/** Reporting a video: the screen lists the server's reasons, and the chosen one is sent for the video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class ReportActivityTest {
    private HttpServer server;
    private volatile String report;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hotsoon/feedback/", exchange -> {
            String body = "{\"status_code\":0,\"data\":{}}";
            if (exchange.getRequestURI().getPath().endsWith("/get_report_reasons/")) {
                body = "{\"status_code\":0,\"data\":[{\"text\":\"Spam\",\"type\":3}],\"extra\":{\"has_more\":false}}";
            } else {
                report = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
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

    private static void settle(long ms) throws InterruptedException {
        for (int i = 0; i < ms / 50; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void chosenReasonIsSentForTheVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReportActivity.reportVideo(app, 42L, 7L, new Bundle(), false);
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && activity.reportAdapter.getDataItemCount() == 0; i++) {
            settle(50);
        }
        activity.recyclerView.measure(1080, 1920);
        activity.recyclerView.layout(0, 0, 1080, 1920);

        // Row 0 is the header; row 1 the server's one reason.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.submitBtn.performClick();
        for (int i = 0; i < 100 && report == null; i++) {
            settle(50);
        }
        settle(200);

        assertTrue(report, report.contains("report_type=video") && report.contains("object_id=42")
                && report.contains("owner_id=7") && report.contains("reason=3"));
        assertEquals(activity.getString(R.string.lb), ShadowToast.getTextOfLatestToast());
    }
}
