package com.bytedance.retrofit2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory;
import com.bytedance.frameworks.baselib.network.http.util.DownloadFileTooLargeException;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.rxjava2.adapter.RxJava2CallAdapterFactory;
import com.bytedance.ttnet.INetworkApi;
import com.bytedance.ttnet.client.NetworkClient;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.google.gson.Gson;
import com.ss.android.excitingvideo.network.ExcitingVideoNetClient;
import com.ss.android.linkselector.LinkSelector;
import com.ss.android.ugc.core.location.impl.LocationUploadApi;
import com.ss.android.ugc.core.network.LinkSelectorCall;
import com.ss.android.ugc.core.network.legacyclient.IIESNetworkApi;
import com.ss.android.ugc.live.manager.privacy.PrivacyManagerApi;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's API interfaces and network callers, run through the retrofit2 / ttnet stand-ins against
 * a local HTTP server that the "ttnet.host" setting points the app's fixed hosts at.
 */
@RunWith(RobolectricTestRunner.class)
public class AppApiOverNetworkStackTest {
    private HttpServer server;
    private volatile int status = 200;
    private volatile String reply = "ok";
    private final AtomicReference<String> seenRequest = new AtomicReference<>();
    private final AtomicReference<String> seenBody = new AtomicReference<>();
    private final AtomicReference<Map<String, String>> seenHeaders = new AtomicReference<>();

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seenRequest.set(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            seenBody.set(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            Map<String, String> headers = new HashMap<>();
            for (String name : exchange.getRequestHeaders().keySet()) {
                headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
            }
            seenHeaders.set(headers);
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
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

    private static Retrofit appRetrofit() {
        return RetrofitUtils.createRetrofit("https://api.example", null, GsonConverterFactory.create(new Gson()),
                RxJava2CallAdapterFactory.create(), null);
    }

    @Test
    public void formPostFromAnApiInterfaceReachesTheServerAndReturnsItsBody() {
        reply = "{\"status_code\":0}";
        String body = appRetrofit().create(PrivacyManagerApi.class).setPrivacy("allow_comment", "1 & 2").blockingFirst();

        assertEquals("{\"status_code\":0}", body);
        assertEquals("POST /hotsoon/user/settings/_update_allow/", seenRequest.get());
        assertEquals("allow_key=allow_comment&allow_value=1+%26+2", seenBody.get());
        assertTrue(seenHeaders.get().get("content-type").startsWith("application/x-www-form-urlencoded"));
    }

    @Test
    public void aFailingStatusReachesTheObserverAsHttpResponseException() {
        status = 503;
        try {
            appRetrofit().create(PrivacyManagerApi.class).allCommentPush("1").blockingFirst();
            fail("a 503 must not give a body");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof HttpResponseException);
            assertEquals(503, ((HttpResponseException) e.getCause()).getStatusCode());
        }
    }

    @Test
    public void locationUploadSendsItsHeadersQueryAndFieldsThroughACall() throws Exception {
        Map<String, String> query = Collections.singletonMap("aid", "1112");
        Map<String, String> fields = Collections.singletonMap("location", "{\"lat\":1}");
        SsResponse<String> response = appRetrofit().create(LocationUploadApi.class)
                .doPost(-1, "/location/submit/", query, fields, Collections.singletonList(new Header("X-Test", "yes")), null, true)
                .execute();

        assertEquals(200, response.code());
        assertEquals("ok", response.body());
        assertEquals("POST /location/submit/?aid=1112", seenRequest.get());
        assertEquals("location=%7B%22lat%22%3A1%7D", seenBody.get());
        assertEquals("yes", seenHeaders.get().get("x-test"));
    }

    @Test
    public void legacyDownloadStreamsTheBodyAndGetStopsAtItsMaxLength() throws Exception {
        reply = "0123456789";
        IIESNetworkApi api = RetrofitUtils.createService(RetrofitUtils.createSsRetrofit("https://cdn.example", null, null), IIESNetworkApi.class);
        SsResponse<TypedInput> download = api.downloadFile(true, Integer.MAX_VALUE, "/obj/file.bin",
                Collections.singletonMap("v", "2")).execute();
        try (InputStream in = download.body().in()) {
            assertEquals("0123456789", new String(readAll(in), StandardCharsets.UTF_8));
        }
        assertEquals("GET /obj/file.bin?v=2", seenRequest.get());

        try {
            api.doGet(true, 4, "/obj/file.bin", Collections.<String, String>emptyMap(), null, null).execute();
            fail("a 10-byte body is over a MaxLength of 4");
        } catch (DownloadFileTooLargeException expected) {
            assertEquals(4, expected.getMaxLength());
        }
    }

    @Test
    public void linkSelectorCallReportsAHostThatDoesNotAnswer() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(NetworkClient.HOST_PROPERTY, "http://127.0.0.1:" + closedPort);
        int before = LinkSelector.getInstance().getFailureCount("dead.api.example");
        LinkSelectorCall call = new LinkSelectorCall(NetworkClient.getDefault().newSsCall(
                new com.bytedance.retrofit2.client.Request("GET", "https://dead.api.example/hotsoon/feed/", null, null)));
        try {
            call.execute();
            fail("nothing listens on the port");
        } catch (IOException expected) {
            assertEquals(before + 1, LinkSelector.getInstance().getFailureCount("dead.api.example"));
        }
    }

    @Test
    public void videoEngineRequestComesBackAsJsonOnTheMainThread() throws Exception {
        reply = "{\"ad_id\":7}";
        INetworkApi api = RetrofitUtils.createService(RetrofitUtils.createSsRetrofit("https://ad.example", null, null), INetworkApi.class);
        final AtomicReference<JSONObject> json = new AtomicReference<>();
        final AtomicReference<com.ss.ttvideoengine.utils.Error> error = new AtomicReference<>();
        new ExcitingVideoNetClient(api).startTask("https://ad.example/api/ad/v1/inspire/?ad_from=1",
                (result, err) -> {
                    json.set(result);
                    error.set(err);
                });
        long deadline = System.currentTimeMillis() + 10000;
        while (json.get() == null && error.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(error.get());
        assertNotNull(json.get());
        assertEquals(7, json.get().getInt("ad_id"));
        assertEquals("GET /api/ad/v1/inspire/?ad_from=1", seenRequest.get());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
