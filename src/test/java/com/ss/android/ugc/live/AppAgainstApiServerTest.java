/*
 * Drives the app under Robolectric against the API server that the rule serves from the JSON data
 * below, with user 1 signed in before each test. The video test builds the main activity and waits
 * until the pager holds one page per stored video. It then reads a video's like count through the
 * app's own Retrofit, before and after a tap. The notice test opens the notice route, builds each
 * started activity from its recorded intent, and checks which notice texts each screen shows.
 */
package com.ss.android.ugc.live;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.bytedance.router.Router;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.detail.DetailFragments;
import com.ss.android.ugc.live.detail.api.MediaDetailApi;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.main.fragment.MainFragment;
import com.ss.android.ugc.live.notice.ui.group.GroupNoticeActivity;
import com.ss.android.ugc.live.redpacket.NotificationFeedActivity;
import com.ss.android.ugc.livelite.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app against its API server stand-in, over a data file written here, signed in with a password: the
 * video tab shows the stored videos, and a like on the video page raises the count that the next read
 * returns; a system notice's "see more" shows the notices of its group, which the notice list leaves out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class AppAgainstApiServerTest {
    /**
     * Format arguments in order: video id, author id, text and create_time in seconds.
     */
    private static final String VIDEO = "{'id':%d,'author_id':%d,'text':'%s','create_time':%d,'allow_comment':true,"
            + "'video':{'uri':'v','url_list':['https://media.example/v.mp4'],'width':720,'height':1280,'duration':15}}";
    private static final String WINDOWS_VISIBLE = "robolectric.areWindowsMarkedVisible";
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':1,'nickname':'Ann','mobile':'13800000001','password':'secret'},"
            + "{'id':2,'nickname':'Bob'}],'videos':[" + String.format(VIDEO, 11, 1, "Sunset", 1700000300) + ","
            + String.format(VIDEO, 12, 2, "Run", 1700000200) + "],'likes':[[2,11]],"
            + "'notices':[{'id':51,'type':101,'to':1,'create_time':1700000500,'content':'Welcome','group_title':'News'},"
            + "{'id':52,'type':100,'to':1,'group_id':51,'create_time':1700000450,'content':'A tip'}],"
            + "'tabs':[{'id':5,'name':'Video','url':'https://feed.example/feed/?type=video','event':'video',"
            + "'feed_type':'video','show_default':1,'style':2,'type':1,'source':1002}]}");

    @Before
    public void showWindowsAndLogIn() {
        // Set before any activity is built, and cleared in tearDown so the property does not carry
        // into later tests in the same JVM.
        System.setProperty(WINDOWS_VISIBLE, "true");
        // Signs in as user 1, the user with mobile and password in the data, so the tap in the
        // video test counts as that user's like.
        TestServer.logIn("13800000001", "secret");
    }

    @After
    public void tearDown() {
        System.clearProperty(WINDOWS_VISIBLE);
    }

    @Test
    public void theVideoTabShowsTheStoredVideosAndALikeRaisesTheCountTheServerKeeps() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pager's child fragment manager holds the video pages.
        DetailFragments pager = ((MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.i2)).getDetailFragments();
        TestServer.waitFor(() -> {
            // Redone on each poll: Robolectric gives a TextureView no surface, so a page's video
            // view would otherwise never hear that its surface is available.
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            // Two, one page per stored video.
            return pager.getChildFragmentManager().getFragments().size() == 2;
        });

        List<Fragment> pages = pager.getChildFragmentManager().getFragments();
        // The pages are expected in the order of video 11 and then video 12, the larger
        // create_time first.
        assertEquals("Ann", ((TextView) pages.get(0).getView().findViewById(R.id.hj)).getText().toString());
        assertEquals("Bob", ((TextView) pages.get(1).getView().findViewById(R.id.hj)).getText().toString());
        // Built from the app's graph, so these reads go to the same server the app uses.
        MediaDetailApi api = Graph.depends().retrofit().create(MediaDetailApi.class);
        // One, from the single seeded like row.
        assertEquals(1, api.getMediaDetail(11, "").blockingFirst().data.getItemStats().getDiggCount());

        // performClick returns true only if a click listener ran, so this fails when the view has
        // none.
        assertTrue(pages.get(0).getView().findViewById(R.id.p8).performClick());
        // Polled with a fresh blocking read each time, because the app sends the like
        // asynchronously: the count goes from 1 to 2.
        TestServer.waitFor(() -> api.getMediaDetail(11, "").blockingFirst().data.getItemStats().getDiggCount() == 2);
        // After the like, the read reports that the signed-in user has liked the video.
        assertEquals(1, api.getMediaDetail(11, "").blockingFirst().data.getUserDigg());
    }

    @Test
    public void aSystemNoticesSeeMoreShowsTheNoticesOfItsGroup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.buildRoute(app, "//notification").open();
        // Under Robolectric the route's start is only recorded, so the test builds the activity
        // from that intent itself. getNextStartedActivity also removes the intent from the queue.
        NotificationFeedActivity notices = Robolectric.buildActivity(NotificationFeedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> TestServer.texts(notices.getWindow().getDecorView()).contains("Welcome"));
        // Notice 52 carries group_id 51, so the list leaves it out.
        assertFalse(TestServer.texts(notices.getWindow().getDecorView()).contains("A tip"));

        notices.findViewById(R.id.aii).performClick();
        // The click's start is recorded the same way, so the group screen is built from the next
        // intent.
        GroupNoticeActivity group = Robolectric.buildActivity(GroupNoticeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> TestServer.texts(group.getWindow().getDecorView()).contains("A tip"));
        assertFalse(TestServer.texts(group.getWindow().getDecorView()).contains("Welcome"));
    }
}
