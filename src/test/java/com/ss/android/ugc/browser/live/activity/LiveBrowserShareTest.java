/*
 * Starts from a plain activity and lets WebService.goWeb produce the browser intent, then adds
 * ad_id 9 and dislike true to it. It builds LiveBrowserActivity from that intent and idles the
 * main looper. The test then requires a particular view to be visible, clicks it, and checks that
 * the latest dialog is showing.
 */
package com.ss.android.ugc.browser.live.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ss.android.ugc.browser.live.service.WebService;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * An ad's web page in the running app: the page gets its share members from the app graph, so its
 * more button opens the share panel with the ad's report action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class LiveBrowserShareTest {

    @Test
    public void moreButtonOfAnAdPageOpensTheSharePanel() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new WebService().goWeb(from, "https://www.example.com/ad", null);
        // The ad extras are added to the captured intent, so the browser gets the intent goWeb
        // built plus these two values.
        Intent intent = shadowOf(from).getNextStartedActivity().putExtra("ad_id", 9L).putExtra("dislike", true);
        LiveBrowserActivity activity = Robolectric.buildActivity(LiveBrowserActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View more = activity.findViewById(R.id.np);
        assertTrue(more.getVisibility() == View.VISIBLE);

        more.performClick();

        // getLatestDialog returns the most recently created dialog, or null if there is none; the
        // assertion after it catches that.
        Dialog panel = ShadowDialog.getLatestDialog();
        assertNotNull(panel);
        assertTrue(panel.isShowing());
    }
}
