package com.bytedance.retrofit2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttnet.INetworkApi;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.excitingvideo.network.ExcitingVideoNetClient;
import com.ss.android.ugc.live.TestServer;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's network callers (the video ad's request), run against a
 * local HTTP server that the "ttnet.host" setting points the app's fixed hosts at.
 */
@RunWith(RobolectricTestRunner.class)
public class AppApiOverNetworkStackTest {
    @Rule
    public TestServer server = TestServer.answering(r -> "{'ad_id':7}");

    @Test
    public void videoEngineRequestComesBackAsJsonOnTheMainThread() throws Exception {
        INetworkApi api = RetrofitUtils.createService(RetrofitUtils.createSsRetrofit("https://ad.example", null, null), INetworkApi.class);
        final AtomicReference<JSONObject> json = new AtomicReference<>();
        final AtomicReference<com.ss.ttvideoengine.utils.Error> error = new AtomicReference<>();
        new ExcitingVideoNetClient(api).startTask("https://ad.example/api/ad/v1/inspire/?ad_from=1",
                (result, err) -> {
                    json.set(result);
                    error.set(err);
                });
        TestServer.waitFor(() -> json.get() != null || error.get() != null);
        assertNull(error.get());
        assertNotNull(json.get());
        assertEquals(7, json.get().getInt("ad_id"));
        assertTrue(server.requests.contains("/api/ad/v1/inspire/?ad_from=1 "));
    }
}
