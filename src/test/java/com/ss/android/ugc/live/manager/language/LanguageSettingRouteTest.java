package com.ss.android.ugc.live.manager.language;

import android.app.Application;
import android.content.Intent;

import com.bytedance.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageSettingRouteTest {
    /** The popup's route opens the language screen, whose injector fills enterFrom from it. */
    @Test
    public void popupRouteCarriesEnterFromIntoTheScreen() {
        Application app = RuntimeEnvironment.application;

        Router.buildRoute(app, "//languageSetting").withParam("enter_from", "popup").open();
        Intent started = shadowOf(app).getNextStartedActivity();

        assertEquals(LanguageSettingActivity.class.getName(), started.getComponent().getClassName());
        LanguageSettingActivity activity = Robolectric.buildActivity(LanguageSettingActivity.class, started).get();
        Router.autowire(activity);
        assertEquals("popup", activity.enterFrom);
    }
}
