package com.ss.android.message.sswo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The one-pixel screen the push service opens while the screen is off: it stays until it is told
 * to go, and it does not stay when the screen is on.
 */
@RunWith(RobolectricTestRunner.class)
public class SswoActivityTest {

    private static Intent startOff(Application app) {
        SswoActivity.startOffActivity(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SswoActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void screenOffKeepsItUntilFinishedOff() {
        Application app = RuntimeEnvironment.application;
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);

        SswoActivity activity = Robolectric.buildActivity(SswoActivity.class, startOff(app)).create().start().get();
        assertFalse(SswoActivity.isFinish());

        SswoActivity.finishOffActivity(app);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenOnClosesItAtOnce() {
        Application app = RuntimeEnvironment.application;

        SswoActivity activity = Robolectric.buildActivity(SswoActivity.class, startOff(app)).create().start().get();

        assertTrue(activity.isFinishing());
    }
}
