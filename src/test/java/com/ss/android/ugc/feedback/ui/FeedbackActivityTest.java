/*
 * Opens FeedbackActivity the way its route does, against a test server with no fixture data. One
 * test expects the web view's first page and a hidden right button. The other first posts a
 * feedback message through the app's FeedbackApi, then waits for that button to show and checks
 * that it opens FeedbackConversationActivity.
 */
package com.ss.android.ugc.feedback.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bytedance.router.Router;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.feedback.api.FeedbackApi;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The feedback screen, opened by its route as the settings' feedback row does: it opens on the
 * feedback web page, and once the server holds a conversation with support, the button that leads
 * to it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class FeedbackActivityTest {
    @Rule
    public TestServer server = TestServer.api("{}");

    private static FeedbackActivity open() {
        // The route needs an activity to start from; the intent it starts is then used to build
        // the feedback screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildRoute(from, "//feedback").open();
        Intent intent = shadowOf(from).getNextStartedActivity();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // Runs work already posted to the main thread, so the page load and the button's state are
        // settled before anything is checked.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void opensOnTheFeedbackPageWithTheConversationButtonHidden() {
        FeedbackActivity activity = open();

        // The web view's last loaded address must be the feedback page.
        assertEquals("https://feedback.example/falcon/live_inapp/page/feedback/index.html#/",
                shadowOf(activity.getWebView()).getLastLoadedUrl());
        // Hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.getRightBtn().getVisibility());
    }

    @Test
    public void aConversationWithSupportShowsTheButtonThatOpensIt() throws Exception {
        // blockingFirst waits for the post's answer, so the server already holds a conversation
        // when the screen opens and asks for it.
        Graph.depends().retrofit().create(FeedbackApi.class).post(ConversationFragment.APP_KEY, "The video stops", "", null, 0, 0).blockingFirst();
        FeedbackActivity activity = open();

        // The button shows only after the screen learns of the conversation, so the test waits for
        // it.
        TestServer.waitFor(() -> activity.getRightBtn().getVisibility() == View.VISIBLE);
        activity.getRightBtn().performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackConversationActivity.class.getName(), next.getComponent().getClassName());
    }
}
