package com.ss.android.ugc.live.comment.at;

import android.support.v7.widget.RecyclerView;

import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The mention screen asks the server for the people to mention (an RxJava 1 API on the app's
 * retrofit) and lists them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class AtFriendActivityTest {
    // The API server stand-in keeps no recently mentioned users.
    @Rule
    public TestServer server = TestServer.answering(r -> r.startsWith("/hotsoon/item/at_users/") ? "{'status_code':0,'data':{"
            + "'following_list':[{'id':1,'nickname':'Ann'}],'history_at_list':[{'id':2,'nickname':'Bob'}]}}" : null);

    @Test
    public void listsTheFollowedAndTheRecentlyMentionedFromTheServer() throws Exception {
        AtFriendActivity activity = Robolectric.buildActivity(AtFriendActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.at_user_list);
        TestServer.waitFor(() -> TestServer.texts(list).containsAll(Arrays.asList("Ann", "Bob")));
    }
}
