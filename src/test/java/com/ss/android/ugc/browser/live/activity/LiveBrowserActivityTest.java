package com.ss.android.ugc.browser.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ss.android.ugc.browser.live.BrowserTestGraph;
import com.ss.android.ugc.browser.live.service.WebService;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.livelite.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's web page screen: a link handed to the web service opens in it with its title, the
 * title-bar back leaves it, and a link that is not a web page closes it at once.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBrowserActivityTest {

    @Before
    public void setUp() {
        BrowserTestGraph.init();
    }

    @After
    public void tearDown() {
        Graph.init(null);
    }

    private LiveBrowserActivity open(String url, String title) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new WebService().goWeb(from, url, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (title != null) {
            intent.putExtra("title", title);
        }
        LiveBrowserActivity activity = Robolectric.buildActivity(LiveBrowserActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void linkOpensInTheWebPageWithItsTitle() {
        LiveBrowserActivity activity = open("https://www.example.com/rank", "Ranking");

        assertFalse(activity.isFinishing());
        assertEquals("https://www.example.com/rank", shadowOf(activity.getWebView()).getLastLoadedUrl());
        assertEquals("Ranking", ((TextView) activity.findViewById(com.ss.android.ugc.browser.R.id.title)).getText().toString());
    }

    @Test
    public void titleBarBackLeavesThePage() {
        LiveBrowserActivity activity = open("https://www.example.com/rank", null);

        activity.findViewById(R.id.hx).performClick();

        assertTrue(activity.mTopBackClicked);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkThatIsNoWebPageClosesTheScreen() {
        assertTrue(open("ftp://www.example.com/file", null).isFinishing());
    }
}
