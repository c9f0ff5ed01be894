/*
 * Checks that IESStatusBarUtil sets the window's status bar colour from a hex string that has no
 * leading hash, using an activity built by Robolectric.
 */
package com.ss.android.ugc.core.utils.statusbar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;

import com.ss.android.ugc.live.TestLiteApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class IESStatusBarUtilTest {

    /** Opaque white ("#ffffff" parses to the int -1) is a colour like any other. */
    @Test
    public void aWhiteStatusBarIsSetFromItsColourString() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts from black, so the test fails if the call leaves the colour unchanged.
        activity.getWindow().setStatusBarColor(Color.BLACK);

        IESStatusBarUtil.setStatusBarColor(activity, activity.getWindow().getDecorView(), 0, "ffffff");

        // Colour strings that parse to -1 must not be treated specially.
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
    }
}
