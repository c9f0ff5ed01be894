/*
 * Tests two paths that end in the follow list activity: one from a profile's follower count, one
 * from a like notice in the notification feed. The seeded server holds user 42, users 1 and 2, and
 * a video 43 liked by 45 generated users with ids 100 to 144. Each step builds the next activity
 * from the intent Robolectric recorded. The recycler views are polled, because their rows arrive
 * asynchronously from the server.
 */
package com.ss.android.ugc.live.notice.di;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bytedance.router.Router;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.redpacket.NotificationFeedActivity;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A profile's follower count opens the followers screen, which shows the user's followers as rows;
 * a like notice opens who liked, page after page, with none left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class FollowListScreenTest {
    /**
     * likers("[%d,43],") yields [100,43], through [144,43], with a trailing comma, which
     * replaceAll(",$", "") strips so the likes array stays valid JSON. The single notice goes to
     * user 42, comes from user 100 and names video 43.
     */
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':42,'mobile':'42','password':'p'},{'id':1,'nickname':'Ann'},{'id':2,'nickname':'Bob'}"
            + likers(",{'id':%1$d,'nickname':'U%1$d'}") + "],'follows':[[1,42,2],[2,42,1]],'videos':[{'id':43,'author_id':42}],'likes':[" + likers("[%d,43],").replaceAll(",$", "")
            + "],'notices':[{'id':11,'type':51,'to':42,'from':100,'item_id':43,'create_time':4}]}");

    /** Users 100 to 144, who liked video 43, each in that form. */
    private static String likers(String form) {
        StringBuilder all = new StringBuilder();
        // The half-open range 100 to 144 gives 45 users, the count that the paging test asserts. A
        // form may reuse its one argument, as %1$d does for both id and nickname, giving U100.
        for (long id = 100; id < 145; id++) {
            all.append(String.format(form, id));
        }
        return all.toString();
    }

    @Test
    public void theFollowerCountOpensTheFollowersAsRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserProfileActivity.startActivity(app, 42L, "video", false, false);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView followers = profile.findViewById(R.id.agt);
        // The count reads "2" only once the profile has loaded, so the click waits for it.
        TestServer.waitFor(() -> "2".contentEquals(followers.getText()));
        followers.performClick();

        // The follow list was started by the profile activity, so its intent is read from that
        // activity's shadow, not from the application's.
        FollowListActivity activity = Robolectric.buildActivity(FollowListActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.a27);
        // Row 1 must exist before its name is read below.
        TestServer.waitFor(() -> list.getChildCount() > 1);

        assertEquals("Bob", ((TextView) list.getChildAt(1).findViewById(R.id.nx)).getText().toString());
    }

    @Test
    public void aLikeNoticeOpensEveryoneWhoLikedPageByPage() throws Exception {
        // Notices belong to a user, so user 42 must be signed in before the feed loads.
        TestServer.logIn("42", "p");
        Application app = RuntimeEnvironment.getApplication();
        Router.buildRoute(app, "//notification").open();
        RecyclerView notices = Robolectric.buildActivity(NotificationFeedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().findViewById(R.id.a28);
        // The click goes to child 1, so at least two children must be present first.
        TestServer.waitFor(() -> notices.getChildCount() > 1);
        notices.getChildAt(1).performClick();

        FollowListActivity activity = Robolectric.buildActivity(FollowListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.a27);
        PagingAdapter<?> users = (PagingAdapter<?>) list.getAdapter();
        // The first liker is the last row: scrolled to the end until it shows, 45 users in pages of 20.
        TestServer.waitFor(() -> {
            // Each round scrolls to the current last position, which lies further down as pages
            // arrive, until the first liker's row is on screen.
            list.scrollToPosition(users.getItemCount() - 1);
            return TestServer.texts(list).contains("U100");
        });
        // getDataItemCount counts users only, so exactly 45 means no liker was dropped or repeated
        // across the pages.
        assertEquals(45, users.getDataItemCount());
    }
}
