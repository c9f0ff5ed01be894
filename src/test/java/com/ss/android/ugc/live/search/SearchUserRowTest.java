package com.ss.android.ugc.live.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A user found on the search discover screen shows as a row with a follow button; a signed-in user
 * who taps it sends the follow to the server, and the row then shows the user as followed. A
 * follow the server holds back for a verification code, which is not passed here, leaves the
 * row as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class SearchUserRowTest {
    // The API server stand-in never holds a follow back for verification: that answer comes from the test.
    private volatile String followAnswer;
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':42,'nickname':'Ann','signature':'likes cats'},{'id':1,'mobile':'1','password':'p'}],"
            + "'search_tags':[{'id':7,'name':'People','type':2}]}", r -> r.startsWith("/hotsoon/interact/relation/_follow/") ? followAnswer : null);

    @Test
    public void aFoundUserIsFollowedFromItsRow() throws Exception {
        SearchActivityV2 activity = signedInSearch();

        TextView name = activity.findViewById(R.id.lk);
        TextView follow = activity.findViewById(R.id.ln);
        assertEquals("Ann", name.getText().toString());
        assertEquals("likes cats", ((TextView) activity.findViewById(R.id.lm)).getText().toString());
        assertEquals(activity.getString(R.string.jn), follow.getText().toString());

        follow.performClick();
        TestServer.waitFor(() -> activity.getString(R.string.fj).equals(follow.getText().toString()));

        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/hotsoon/interact/relation/_follow/") && r.contains("to_user_id=42")));
    }

    @Test
    public void aFollowHeldForVerificationLeavesTheRowAsItWas() throws Exception {
        followAnswer = "{'status_code':1104,'data':{'message':'verify'},'extra':{}}";
        SearchActivityV2 activity = signedInSearch();
        TextView follow = activity.findViewById(R.id.ln);

        follow.performClick();
        TestServer.waitFor(() -> follow.getVisibility() == View.VISIBLE && server.requests.stream().anyMatch(r -> r.startsWith("/hotsoon/interact/relation/_follow/")));

        assertEquals(View.GONE, activity.findViewById(R.id.lo).getVisibility());
        assertEquals(activity.getString(R.string.jn), follow.getText().toString());
    }

    private static SearchActivityV2 signedInSearch() throws InterruptedException {
        TestServer.logIn("1", "p");
        SearchActivityV2 activity = Robolectric.buildActivity(SearchActivityV2.class).setup().get();
        TestServer.waitFor(() -> activity.findViewById(R.id.ln) != null);
        return activity;
    }
}
