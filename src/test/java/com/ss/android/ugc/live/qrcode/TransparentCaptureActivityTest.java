package com.ss.android.ugc.live.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.CombinationGraph;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.di.IDepends;
import com.ss.android.ugc.core.utils.GlobalContext;
import com.ss.android.ugc.live.polaris.depend.HostLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The scan page the red-packet tasks open: it opens the camera scan and hands the code it read to
 * the waiting callback once, telling whether it is a web link.
 */
@RunWith(RobolectricTestRunner.class)
public class TransparentCaptureActivityTest {
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        // A signed-in user: only they get the camera scan.
        IUserCenter signedIn = (IUserCenter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IUserCenter.class},
                (proxy, method, args) -> "isLogin".equals(method.getName()) ? true : null);
        GlobalContext.setContext(RuntimeEnvironment.getApplication());
        Graph.init(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CombinationGraph.class, IDepends.class},
                (proxy, method, args) -> "provideIUserCenter".equals(method.getName()) ? signedIn
                        : "context".equals(method.getName()) ? RuntimeEnvironment.getApplication() : null));
        HostLauncher.INSTANCE.setScanCallback((success, isUrl, result, text) -> results.add(success + " " + isUrl + " " + result));
    }

    @After
    public void tearDown() {
        HostLauncher.INSTANCE.setScanCallback(null);
        Graph.init(null);
    }

    @Test
    public void scannedLinkGoesToTheCallbackAndThePageCloses() {
        TransparentCaptureActivity activity = Robolectric.buildActivity(TransparentCaptureActivity.class).setup().get();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCaptureActivity.class.getName(), scan.getComponent().getClassName());

        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://www.example.com/invite"));

        assertEquals(1, results.size());
        assertEquals("true true https://www.example.com/invite", results.get(0));
        assertTrue(activity.isFinishing());
    }
}
