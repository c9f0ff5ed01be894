/*
 * Drives LiveBrowserActivity through three entry points: a snssdk1350 webview link resolved by
 * SchemaActivity, the web service's goWeb, and a Router route to //browser. Each produces an
 * intent that show checks, builds and idles. Assertions read the activity's finishing state, the
 * shadow web view's last loaded URL and the title view. The class rule serves settings that list
 * app.example as a bridge host, and the bridge test waits for those settings before opening pages.
 * That test also registers its method through the fragment's listener between create and start.
 */
package com.ss.android.ugc.browser.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ies.web.jsbridge2.IesJsBridge;
import com.bytedance.ies.web.jsbridge2.SupportBridge;
import com.bytedance.router.Router;
import com.ss.android.ugc.browser.live.BrowserSettingKeys;
import com.ss.android.ugc.browser.live.fragment.AbsBrowserFragment;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.setting.SettingUtil;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.schema.SchemaActivity;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's web page screen: a web page link opens in it with its title, the title-bar back leaves
 * it, and a link that the web service is handed that is not a web page closes it at once. Only a
 * page on a host that the settings list may call the app's bridge methods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class LiveBrowserActivityTest {
    @ClassRule
    public static TestServer server = TestServer.api("{'settings':{'jsb_safe_host':['app.example']}}");

    @After
    public void tearDown() {
        // Replaces the app's settings with an empty object after each test, so values one test saw
        // do not carry into the next.
        SettingUtil.updateSettings(new JSONObject());
    }

    private static LiveBrowserActivity show(Intent intent) {
        // Fails with a clear message if the intent targets another screen, before trying to build
        // it.
        assertEquals(LiveBrowserActivity.class.getName(), intent.getComponent().getClassName());
        LiveBrowserActivity activity = Robolectric.buildActivity(LiveBrowserActivity.class, intent).setup().get();
        // Runs what setup posted to the main looper, so the caller's assertions see its effects.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static LiveBrowserActivity goWeb(String url) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // goWeb starts the screen from the given activity, so the intent is read back from that
        // activity's shadow; "About" is the title the later test expects.
        Graph.combinationGraph().provideIWebService().goWeb(from, url, "About");
        return show(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void linkOpensInTheWebPageWithItsTitle() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("snssdk1350://webview?url=https%3A%2F%2Fwww.example.com%2Frank&title=Ranking"))
                .setClass(RuntimeEnvironment.getApplication(), SchemaActivity.class);
        SchemaActivity schema = Robolectric.buildActivity(SchemaActivity.class, link).setup().get();
        LiveBrowserActivity activity = show(shadowOf(schema).getNextStartedActivity());

        assertFalse(activity.isFinishing());
        assertEquals("https://www.example.com/rank", shadowOf(activity.getWebView()).getLastLoadedUrl());
        // The title id comes from the browser module's R, not the app's R used for the other ids
        // here.
        assertEquals("Ranking", ((TextView) activity.findViewById(com.ss.android.ugc.browser.R.id.title)).getText().toString());
    }

    @Test
    public void swipingRightLeavesAPageALinkOpened() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("snssdk1350://webview?url=https%3A%2F%2Fwww.example.com%2Frank"))
                .setClass(RuntimeEnvironment.getApplication(), SchemaActivity.class);
        LiveBrowserActivity activity = show(shadowOf(Robolectric.buildActivity(SchemaActivity.class, link).setup().get()).getNextStartedActivity());
        View page = activity.findViewById(R.id.jw);
        // All three events share down time t; the finger moves along y=400 from x=100 to 400 to
        // 700 over 100 ms, a 600-pixel rightward drag with no vertical movement.
        long t = SystemClock.uptimeMillis();

        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 400, 400, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 700, 400, 0));

        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageOpenedWithATitleShowsItAndTitleBarBackLeaves() {
        LiveBrowserActivity activity = goWeb("https://www.example.com/rank");
        assertEquals("About", ((TextView) activity.findViewById(com.ss.android.ugc.browser.R.id.title)).getText().toString());

        activity.findViewById(R.id.hx).performClick();

        // The field is read directly from this package, so making it private would break this
        // test.
        assertTrue(activity.mTopBackClicked);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageRoutedWithItsUrlAsAParamOpens() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The URL travels as a url route param instead of intent data, and must still be loaded.
        LiveBrowserActivity activity = show(Router.buildRoute(from, "//browser").withParam("url", "https://www.example.com/rank").buildIntent());

        assertFalse(activity.isFinishing());
        assertEquals("https://www.example.com/rank", shadowOf(activity.getWebView()).getLastLoadedUrl());
    }

    /** Opens the page by a link, as a host that adds one bridge method places it, and has the page call that method. */
    private static boolean linkedPageCallsTheApp(String url) {
        // Uri.encode escapes the whole URL so it fits in the single url query parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("snssdk1350://webview?url=" + Uri.encode(url)))
                .setClass(RuntimeEnvironment.getApplication(), SchemaActivity.class);
        Intent started = shadowOf(Robolectric.buildActivity(SchemaActivity.class, link).setup().get()).getNextStartedActivity();
        // Only create() has run here, so the fragment exists but start and resume have not; the
        // listener is set in this gap.
        ActivityController<LiveBrowserActivity> controller = Robolectric.buildActivity(LiveBrowserActivity.class, started).create();
        // A one-element array, because the lambda below can only capture effectively final locals
        // but must record the call.
        boolean[] called = {false};
        controller.get().getCurrentAbsBrowserFragment().setJsBridgeListener(new AbsBrowserFragment.JsBridgeListener() {
            @Override
            public void onJsBridgeCreated(IesJsBridge bridge, SupportBridge registry) {
                registry.registerJavaMethod("appInfo", params -> {
                    called[0] = true;
                    return null;
                });
            }
        });
        controller.start().resume().visible();
        // The first idle lets setup finish. The next line calls the object the web view exposes to
        // JavaScript as ToutiaoJSBridge, with a JSON message naming appInfo and callback id 1. The
        // idle after it runs any dispatch that call posted to the main looper.
        ShadowLooper.idleMainLooper();
        ((IesJsBridge) shadowOf(controller.get().getWebView()).getJavascriptInterface("ToutiaoJSBridge")).call("{\"func\":\"appInfo\",\"__callback_id\":\"1\"}");
        ShadowLooper.idleMainLooper();
        return called[0];
    }

    @Test
    public void onlyAPageOnAHostTheSettingsListCallsTheApp() throws Exception {
        // Settings from the class rule arrive asynchronously, so pages are opened only after the
        // safe host list holds app.example.
        TestServer.waitFor(() -> BrowserSettingKeys.JSB_SAFE_HOST.getValue().contains("app.example"));
        assertFalse(linkedPageCallsTheApp("https://www.example.com/rank"));
        assertTrue(linkedPageCallsTheApp("https://m.app.example/rank"));
    }

    @Test
    public void linkThatIsNoWebPageClosesTheScreen() {
        // An ftp URL must leave the screen finishing right after setup.
        assertTrue(goWeb("ftp://www.example.com/file").isFinishing());
    }
}
