package com.ss.android.ugc.live.profile.block;

import android.app.Application;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.core.di.activity.DiFragment;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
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
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile toolbar's block and unblock go to the blacklist, and the user comes back with the server's block status. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class UserProfileBlockUserTest {
    private HttpServer server;
    private volatile String request;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            request = path + " " + new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            int status = path.endsWith("/unblock/") ? 0 : 1;
            byte[] bytes = ("{\"status_code\":0,\"data\":{\"user_id\":42,\"block_status\":" + status + "}}").getBytes(StandardCharsets.UTF_8);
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
    public void blockThenUnblock() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserProfileActivity.startActivity(app, 42L, "video", false, false);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        DiFragment page = (DiFragment) activity.getSupportFragmentManager().getFragments().get(0);
        UserProfileToolBarBlock toolBar = new UserProfileToolBarBlock();
        page.blockInjectors.get(UserProfileToolBarBlock.class).get().injectMembers(toolBar);

        IUser blocked = await(toolBar.blockService.block(42L, "enc"));
        assertTrue(request, request.startsWith("/hotsoon/ichat/blacklist/block/ "));
        assertTrue(request, request.contains("to_user_id=42"));
        assertEquals(42L, blocked.getId());
        assertTrue(blocked.isCurrentUserBlockUser());

        assertFalse(await(toolBar.blockService.unBlock(42L, "enc")).isCurrentUserBlockUser());
        assertTrue(request, request.startsWith("/hotsoon/ichat/blacklist/unblock/ "));
    }

    private static IUser await(io.reactivex.Single<IUser> single) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        single.subscribe(result::set, result::set);
        long deadline = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        return (IUser) result.get();
    }
}
