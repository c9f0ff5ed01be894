package com.ss.android.ugc.live.comment.at;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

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
 * retrofit) and lists them: those the user follows and those the user mentioned in comments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class AtFriendActivityTest {
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':7,'mobile':'1','password':'p'},{'id':1,'nickname':'Ann','avatar_thumb':{'uri':'a1','url_list':['https://media.example/a1.png']}},{'id':2,'nickname':'Bob'}],"
            + "'follows':[[7,1]],'comments':[{'id':5,'item_id':9,'user_id':7,'text':'@Bob look','at_users':[{'user_id':2,'start':0,'end':4}]}]}");

    @Test
    public void listsTheFollowedAndTheRecentlyMentionedFromTheServer() throws Exception {
        TestServer.logIn("1", "p");
        AtFriendActivity activity = Robolectric.buildActivity(AtFriendActivity.class).setup().get();
        // Until the bar is tapped its fake hint shows, not the input over it.
        assertFalse(activity.findViewById(R.id.at_search_edit).isShown());
        RecyclerView list = activity.findViewById(R.id.at_user_list);
        TestServer.waitFor(() -> TestServer.texts(list).containsAll(Arrays.asList("Ann", "Bob")));
    }

    @Test
    public void aRowReusedForAUserWithoutAnAvatarNoLongerShowsThePreviousUsersAvatar() throws Exception {
        TestServer.logIn("1", "p");
        AtFriendActivity activity = Robolectric.buildActivity(AtFriendActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.at_user_list);
        TestServer.waitFor(() -> TestServer.texts(list).containsAll(Arrays.asList("Ann", "Bob")));
        RecyclerView.ViewHolder ann = row(list, "Ann");
        ImageView avatar = ann.itemView.findViewById(R.id.at_friend_avatar);
        assertNotNull(avatar.getDrawable());

        // The list reuses Ann's row for Bob, who has no avatar.
        list.getAdapter().bindViewHolder(ann, row(list, "Bob").getAdapterPosition());
        assertNull(avatar.getDrawable());
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, String nickname) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.at_friend_nickname);
            if (name != null && nickname.contentEquals(name.getText())) {
                return list.getChildViewHolder(list.getChildAt(i));
            }
        }
        return null;
    }
}
