/*
 * Opens FeedbackConversationActivity by its route with the test server behind it. The first test
 * seeds one message through FeedbackApi and waits for the list to show it. It then checks that the
 * time line under the message is not raw digits, and that the button opens SubmitFeedbackActivity
 * without finishing this screen. The second test recreates the activity and checks that the list
 * container still holds a single child.
 */
package com.ss.android.ugc.feedback.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.bytedance.router.Router;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.feedback.api.FeedbackApi;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The feedback conversation, opened by its route as the settings' feedback row does while its red
 * dot shows: it lists what the user sent support, each with the date it was sent, and its button
 * leads to the submit screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class FeedbackConversationActivityTest {
    @Rule
    public TestServer server = TestServer.api("{}");

    @Test
    public void listsTheConversationAndTheButtonOpensTheSubmitScreen() throws Exception {
        // Posted and awaited before the screen opens, so the list has a message to load.
        Graph.depends().retrofit().create(FeedbackApi.class).post(ConversationFragment.APP_KEY, "The video stops", "", null, 0, 0).blockingFirst();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildRoute(from, "//feedback/conversation").open();
        FeedbackConversationActivity activity = Robolectric.buildActivity(FeedbackConversationActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Waits until some text in the list starts with the posted message.
        TestServer.waitFor(() -> TestServer.texts(activity.findViewById(R.id.i2)).stream().anyMatch(t -> t.startsWith("The video stops")));
        // Under the message, when it was sent: a date, not the server's seconds.
        String sent = TestServer.texts(activity.findViewById(R.id.i2)).stream().filter(t -> t.startsWith("The video stops\n")).findFirst().get();
        // With (?s) the dot also matches newlines, so the pattern matches any text whose last line
        // is only digits. For example, The video stops\n1234 would match and fail the test, and so
        // would a text ending in a bare newline.
        assertFalse(sent.matches("(?s).*\n\\d*"));

        activity.findViewById(R.id.i1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubmitFeedbackActivity.class.getName(), next.getComponent().getClassName());
        // Opening the submit screen must leave this screen open, not finish it.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void turningTheScreenKeepsOneConversationList() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildRoute(from, "//feedback/conversation").open();
        ActivityController<FeedbackConversationActivity> controller = Robolectric.buildActivity(FeedbackConversationActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();

        // Destroys and rebuilds the activity, as turning the screen does.
        controller.recreate();

        // After the rebuild the container must hold exactly one child, not one added per creation.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.i2)).getChildCount());
    }
}
