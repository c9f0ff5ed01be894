package com.bytedance.router;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void openStartsTheActivityTheGeneratedMappingNames() {
        Application app = RuntimeEnvironment.application;
        Router.buildRoute(app, "//feedback/submit").withParam("source", "setting").open();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ss.android.ugc.feedback.ui.SubmitFeedbackActivity", started.getComponent().getClassName());
        assertEquals("setting", started.getStringExtra("source"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void schemeUrlQueryParamsReadBackAsTypedExtras() {
        Application app = RuntimeEnvironment.application;
        Intent intent = Router.smartIntent(Router.buildRoute(app, "snssdk1112://item?extra_key_id=42&go_detail_from_launch=true").buildIntent());

        assertEquals("com.ss.android.ugc.live.detail.DetailActivity", intent.getComponent().getClassName());
        assertEquals(42L, intent.getLongExtra("extra_key_id", 0));
        assertTrue(intent.getBooleanExtra("go_detail_from_launch", false));
        assertTrue(Router.isSmartIntent(intent));
    }

    @Test
    public void unknownRouteCannotOpenAndFallsBackToTheFailedRoute() {
        assertFalse(Router.canOpen("//no_such_page"));
        Intent intent = Router.buildRoute(RuntimeEnvironment.application, "//no_such_page").buildIntent();
        assertEquals("com.ss.android.ugc.live.main.MainActivity", intent.getComponent().getClassName());
    }

    @Test
    public void webPageOpensInTheBrowserRoute() {
        String page = "https://static.example/page/user_privacy_protocol.html";
        assertTrue(Router.canOpen(page));
        Intent intent = Router.buildRoute(RuntimeEnvironment.application, page).buildIntent();
        assertEquals("com.ss.android.ugc.browser.live.activity.LiveBrowserActivity", intent.getComponent().getClassName());
        assertEquals(page, intent.getDataString());
    }
}
