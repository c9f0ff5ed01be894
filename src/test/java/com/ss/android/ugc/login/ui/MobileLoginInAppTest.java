package com.ss.android.ugc.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.core.di.Graph;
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
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Phone login in the running app: the app's login opens on the platforms, the phone page sends the
 * code through the app's network stack to the passport, and a number the passport says is
 * registered goes on to the SMS code login page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MobileLoginInAppTest {
    private HttpServer server;
    private volatile String request;

    @Before
    public void startPassport() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            request = exchange.getRequestURI().getPath() + " "
                    + new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            byte[] bytes = "{\"message\":\"error\",\"data\":{\"error_code\":1001,\"description\":\"registered\"}}"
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
    public void stopPassport() {
        System.clearProperty(NetworkClient.HOST_PROPERTY);
        server.stop(0);
    }

    @Test
    public void aRegisteredNumberGoesFromThePhonePageToTheCodeLoginPage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Graph.combinationGraph().provideILogin().login(activity, null);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        FullScreenLoginFragment dialog = (FullScreenLoginFragment) activity.getSupportFragmentManager().findFragmentByTag("full_screen_login");
        assertNotNull(dialog);
        ((ViewGroup) page(dialog).getView().findViewById(R.id.a2a)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        FullScreenMobileInputFragment phone = (FullScreenMobileInputFragment) page(dialog);
        phone.edit.setText("13800138000");
        phone.nextStep.performClick();
        waitFor(() -> page(dialog) instanceof FullScreenMobileLoginCaptchaFragment);

        assertTrue(request, request.startsWith("/passport/mobile/send_code/ "));
        assertTrue(request, request.contains("mobile="));
        Fragment codePage = page(dialog);
        assertTrue(String.valueOf(codePage), codePage instanceof FullScreenMobileLoginCaptchaFragment);
        assertEquals("13800138000", codePage.getArguments().getString("KEY_MOBILE_NUM"));
    }

    private static Fragment page(FullScreenLoginFragment dialog) {
        return dialog.getChildFragmentManager().findFragmentById(R.id.h_);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
