package com.ss.android.ugc.livemobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/**
 * The mobile screen's flows as the app's mobile manager starts them: the bind page (flow 7) and the
 * bound-number check (flow 8) send the code to the passport, and its yes ends the screen with
 * RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MobileActivityFlowTest {
    private HttpServer server;
    private volatile String request;

    @Before
    public void startPassport() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            request = exchange.getRequestURI().getPath() + " "
                    + new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            byte[] bytes = "{\"message\":\"success\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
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
    public void stopPassport() {
        System.clearProperty(NetworkClient.HOST_PROPERTY);
        server.stop(0);
    }

    @Test
    public void aBoundNumberEndsTheScreenWithOk() throws Exception {
        Intent intent = new Intent().putExtra("flow_type", 7);
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.i2);
        assertTrue(String.valueOf(page), page instanceof MobileBindFragment);

        MobileBindFragment bind = (MobileBindFragment) page;
        bind.mobileEdit.setText("13800138000");
        bind.codeEdit.setText("1234");
        bind.getView().findViewById(R.id.mobile_bind_submit).performClick();
        waitForFinish(activity);

        assertTrue(request, request.startsWith("/passport/mobile/bind/ "));
        assertTrue(request, request.contains("code=1234"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13800138000", shadowOf(activity).getResultIntent().getStringExtra("mobile"));
    }

    @Test
    public void aCheckedCodeEndsTheVerifyScreenWithOk() throws Exception {
        Intent intent = new Intent().putExtra("flow_type", 8).putExtra("verify_mobile", "138****8000").putExtra("shark_ticket", "t1");
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        VerifyMobileFragment verify = (VerifyMobileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.i2);

        verify.codeEdit.setText("5678");
        verify.getView().findViewById(R.id.mobile_verify_submit).performClick();
        waitForFinish(activity);

        assertTrue(request, request.startsWith("/passport/mobile/validate_code/ "));
        assertTrue(request, request.contains("shark_ticket=t1"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static void waitForFinish(Activity activity) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
    }
}
