package com.ss.android.ugc.core.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.ss.android.ugc.live.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MultiAsyncLoaderTest {
    private final AtomicInteger backgroundLoads = new AtomicInteger();
    private final List<String> delivered = new ArrayList<>();

    private final MultiAsyncLoader.LoaderProxy<String, String, Boolean, Object, String> proxy =
            new MultiAsyncLoader.LoaderProxy<String, String, Boolean, Object, String>() {
                @Override
                public String doInBackground(String key, String params, Boolean encryptKey) {
                    backgroundLoads.incrementAndGet();
                    return key + ":" + params;
                }

                @Override
                public void onLoaded(String key, String params, Boolean encryptKey, Collection<Object> availableObjs, String obj) {
                    for (Object view : availableObjs) {
                        delivered.add(view + "=" + obj);
                    }
                }
            };

    @Test
    public void resultReachesTheWaitingViewOnTheMainThread() throws Exception {
        MultiAsyncLoader<String, String, Boolean, Object, String> loader = new MultiAsyncLoader<>(proxy);
        loader.loadData("avatar", "small", true, "view1");

        TestServer.waitFor(() -> !delivered.isEmpty());
        assertEquals(1, delivered.size());
        assertEquals("view1=avatar:small", delivered.get(0));
    }

    @Test
    public void cancelledRequestIsNeverLoaded() throws Exception {
        MultiAsyncLoader<String, String, Boolean, Object, String> loader = new MultiAsyncLoader<>(proxy);
        loader.pause();
        loader.loadData("avatar", "small", true, "view1");
        loader.cancelTask("avatar", "view1");
        loader.resume();

        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, backgroundLoads.get());
        assertTrue(delivered.isEmpty());
    }
}
