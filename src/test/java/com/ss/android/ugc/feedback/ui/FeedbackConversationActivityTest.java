package com.ss.android.ugc.feedback.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ss.android.ugc.browser.live.BrowserTestGraph;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.livelite.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feedback conversation leads to the submit screen, handing on its upload id; opened from the
 * submit screen, it goes back there instead of stacking a second one.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackConversationActivityTest {

    @Before
    public void setUp() {
        BrowserTestGraph.init();
    }

    @After
    public void tearDown() {
        Graph.init(null);
    }

    private FeedbackConversationActivity open(boolean fromSubmit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackConversationActivity.class)
                .putExtra("upload_para_id", 7).putExtra("from_submit_feedback_activity", fromSubmit);
        return Robolectric.buildActivity(FeedbackConversationActivity.class, intent).setup().get();
    }

    @Test
    public void submitButtonOpensTheSubmitScreen() {
        FeedbackConversationActivity activity = open(false);

        activity.findViewById(R.id.i1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubmitFeedbackActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("upload_para_id", -1));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void openedFromTheSubmitScreenTheButtonGoesBack() {
        FeedbackConversationActivity activity = open(true);

        activity.findViewById(R.id.i1).performClick();

        assertTrue(activity.isFinishing());
    }
}
