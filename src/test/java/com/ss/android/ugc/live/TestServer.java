package com.ss.android.ugc.live;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.live.detail.DetailFragments;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.AccountApi2;
import com.ss.android.ugc.login.ui.FullScreenMobileInputFragment;
import com.ss.android.ugc.login.ui.FullScreenMobileLoginCaptchaFragment;
import com.ss.android.ugc.login.ui.FullScreenMobileLoginPasswordFragment;
import com.ss.android.ugc.login.state.LoginStateManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import apiserver.ApiServer;

import static org.junit.Assert.assertTrue;

/**
 * The local server that a test points the app's requests at (the ttnet host setting), as a rule: the
 * API server stand-in over the test's data, and, for an answer the stand-in does not give, the test's
 * own answer to each request ("path?query body"; null leaves it to the stand-in, or answers 404
 * without one). Each request is kept in requests. Single quotes in the data and answers stand for
 * double ones.
 */
public final class TestServer extends ExternalResource {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final String data;
    private final Function<String, String> answer;
    private ApiServer api;
    private HttpServer http;

    private TestServer(String data, Function<String, String> answer) {
        this.data = data;
        this.answer = answer;
    }

    public static TestServer api(String data) {
        return new TestServer(data, request -> null);
    }

    public static TestServer api(String data, Function<String, String> answer) {
        return new TestServer(data, answer);
    }

    public static TestServer answering(Function<String, String> answer) {
        return new TestServer(null, answer);
    }

    @Override
    protected void before() throws IOException {
        if (data != null) {
            File file = File.createTempFile("data", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), data.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
            api = ApiServer.start(0, file);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] sent = exchange.getRequestBody().readAllBytes();
            String request = exchange.getRequestURI() + " " + new String(sent, StandardCharsets.UTF_8);
            requests.add(request);
            String body = answer.apply(request);
            if (body == null && api != null) {
                exchange.setStreams(new ByteArrayInputStream(sent), null);
                api.serve(exchange);
                return;
            }
            byte[] bytes = body == null ? new byte[0] : body.replace('\'', '"').getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        http.start();
        System.setProperty(NetworkClient.HOST_PROPERTY, "http://127.0.0.1:" + port());
    }

    @Override
    protected void after() {
        System.clearProperty(NetworkClient.HOST_PROPERTY);
        if (api != null) {
            api.stop();
        }
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Returns once the server has answered each request that came before this one: it answers one at a time. */
    public void answered() throws IOException {
        ((HttpURLConnection) new URL("http://127.0.0.1:" + port() + "/").openConnection()).getResponseCode();
    }

    /** Signs in with a stored user's number and password, as the password login does. */
    public static void logIn(String mobile, String password) {
        LoginStateManager.onLoginSuccess(new AccountApi2(Graph.depends().retrofit()).passwordLogin(mobile, password, null).blockingGet().getUserInfo());
    }

    /**
     * Signs in on the full-screen login that the app opened on the screen, as a user does: its phone item, the
     * phone page with the number, then the code page's menu to the password page.
     */
    public static void signInOnLoginPage(FragmentActivity screen, String mobile, String password) throws InterruptedException {
        waitFor(() -> loginPage(screen) != null);
        ((ViewGroup) loginPage(screen).getView().findViewById(R.id.a2a)).getChildAt(0).performClick();
        waitFor(() -> loginPage(screen) instanceof FullScreenMobileInputFragment);
        ((EditText) loginPage(screen).getView().findViewById(R.id.wo)).setText(mobile);
        loginPage(screen).getView().findViewById(R.id.wm).performClick();
        waitFor(() -> loginPage(screen) instanceof FullScreenMobileLoginCaptchaFragment);
        loginPage(screen).getParentFragment().getView().findViewById(R.id.a2g).performClick();
        waitFor(() -> loginPage(screen) instanceof FullScreenMobileLoginPasswordFragment);
        ((EditText) loginPage(screen).getView().findViewById(R.id.ii)).setText(password);
        loginPage(screen).getView().findViewById(R.id.wm).performClick();
    }

    /** The page that the screen's full-screen login shows. */
    private static Fragment loginPage(FragmentActivity screen) {
        Fragment login = screen.getSupportFragmentManager().findFragmentByTag("full_screen_login");
        return login == null || login.getView() == null ? null : login.getChildFragmentManager().findFragmentById(R.id.h_);
    }

    /** Answers come on other threads: runs the main looper until they bring what the test waits for, at most ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("not met in ten seconds", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The texts that the view and the views in it show. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Whether the shown feed tab's pager is on that video: its page shows those texts and the video plays. */
    public static boolean showsPlaying(MainActivity activity, long id, String... texts) {
        LaunchRun.drawTextures(activity.getWindow().getDecorView());
        DetailFragments pager = activity.getDetailFragments();
        Fragment page = pager == null ? null : ReflectionHelpers.getField(ReflectionHelpers.getField(pager, "fragmentAdapter"), "currentFragment");
        PlayerManager player = pager == null ? null : ReflectionHelpers.getField(pager, "playerManager");
        return page != null && texts(page.getView()).containsAll(Arrays.asList(texts))
                && player.isPlaying() && player.getPlayingMedia().getId() == id;
    }
}
