package com.ss.android.ugc.feedback.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.ss.android.ugc.browser.live.BrowserTestGraph;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.feedback.FeedbackService;
import com.ss.android.ugc.feedback.m.FeedbackItem;
import com.ss.android.ugc.feedback.m.FeedbackRequest2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * The feedback screen: it opens on the feedback web page, and support replies bring up the button
 * that leads to the conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private FeedbackActivity activity;

    @Before
    public void setUp() {
        BrowserTestGraph.init();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new FeedbackService().startFeedbackActivity(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        Graph.init(null);
    }

    @Test
    public void opensOnTheFeedbackPageWithTheConversationButtonHidden() {
        assertEquals("https://feedback.example/falcon/live_inapp/page/feedback/index.html#/",
                shadowOf(activity.getWebView()).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, activity.getRightBtn().getVisibility());
    }

    @Test
    public void repliesShowTheButtonThatOpensTheConversation() {
        FeedbackRequest2 replies = new FeedbackRequest2(null, 0, 0, 50, 530, 5);
        replies.data = Collections.singletonList(new FeedbackItem());
        activity.handleMsg(Message.obtain(null, FeedbackFetchThread.MSG_OK, replies));

        assertEquals(View.VISIBLE, activity.getRightBtn().getVisibility());
        activity.getRightBtn().performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackConversationActivity.class.getName(), next.getComponent().getClassName());
    }
}
