package com.ss.android.ugc.livemobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.ui.MobileActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The mobile screen's own pages against a local passport: the forgotten password (the number
 * handed in as "mobile" gets a reset code, the code and a new password reset it), the risk check's
 * scene (a code to the account's number answers the ticket), and a platform authorization, which
 * no platform grants here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MobilePagesTest {
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void startPassport() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " "
                    + new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            byte[] bytes = "{\"message\":\"success\",\"data\":{\"retry_time\":60}}".getBytes(StandardCharsets.UTF_8);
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
    public void aCodeAndANewPasswordResetThePasswordAndEndTheScreenOk() throws Exception {
        Intent intent = new Intent().putExtra("flow_type", 3).putExtra("mobile", "13800138000");
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertEquals("13800138000", ((EditText) activity.findViewById(R.id.mobile_forgot_phone)).getText().toString());
        activity.findViewById(R.id.mobile_forgot_send_code).performClick();
        waitFor(() -> requests.size() == 1);
        assertTrue(requests.toString(), requests.get(0).startsWith("/passport/mobile/send_code/ "));
        assertTrue(requests.toString(), requests.get(0).contains("type=" + AccountApi2.SCENE_RESET_PASSWORD_CODE));

        ((EditText) activity.findViewById(R.id.mobile_forgot_code)).setText("1234");
        ((EditText) activity.findViewById(R.id.mobile_forgot_password)).setText("new-secret");
        activity.findViewById(R.id.mobile_forgot_submit).performClick();
        waitFor(activity::isFinishing);

        assertTrue(requests.toString(), requests.get(1).startsWith("/passport/password/reset_by_code/ "));
        assertTrue(requests.toString(), requests.get(1).contains("code=1234"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aSceneCodeAnswersTheTicketAndEndsTheScreenOk() throws Exception {
        Intent intent = new Intent().putExtra("flow_type", 14).putExtra("scene_type", "9").putExtra("shark_ticket", "t1");
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class, intent).setup().get();
        waitFor(() -> requests.size() == 1);
        assertTrue(requests.toString(), requests.get(0).startsWith("/passport/mobile/send_code/ ") && requests.get(0).contains("type=9"));

        ((EditText) activity.findViewById(R.id.mobile_scene_code)).setText("5678");
        activity.findViewById(R.id.mobile_scene_verify).performClick();
        waitFor(activity::isFinishing);

        assertTrue(requests.toString(), requests.get(1).startsWith("/passport/mobile/validate_code/ ") && requests.get(1).contains("shark_ticket=t1"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aSceneWithoutATicketIsReportedFailedAndEndsTheScreen() {
        Intent intent = new Intent().putExtra("flow_type", 14).putExtra("scene_type", "9");
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(requests.isEmpty());
    }

    @Test
    public void aPlatformAuthorizationIsRefusedAndEndsTheScreen() {
        Intent intent = new Intent().putExtra("flow_type", 4).putExtra("auth_platform", "weixin");
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(requests.isEmpty());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
