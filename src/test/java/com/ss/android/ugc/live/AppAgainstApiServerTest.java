package com.ss.android.ugc.live;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.router.Router;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.detail.DetailFragments;
import com.ss.android.ugc.live.detail.api.MediaDetailApi;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.main.fragment.MainFragment;
import com.ss.android.ugc.live.notice.ui.group.GroupNoticeActivity;
import com.ss.android.ugc.live.redpacket.NotificationFeedActivity;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.AccountApi2;
import com.ss.android.ugc.login.state.LoginStateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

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
    private static final String VIDEO = "{\"id\":%d,\"author_id\":%d,\"text\":\"%s\",\"create_time\":%d,\"allow_comment\":true,"
            + "\"video\":{\"uri\":\"v\",\"url_list\":[\"https://media.example/v.mp4\"],\"width\":720,\"height\":1280,\"duration\":15}}";
    private static final String DATA = "{\"users\":[{\"id\":1,\"nickname\":\"Ann\",\"mobile\":\"13800000001\",\"password\":\"secret\"},"
            + "{\"id\":2,\"nickname\":\"Bob\"}],\"videos\":[" + String.format(VIDEO, 11, 1, "Sunset", 1700000300) + ","
            + String.format(VIDEO, 12, 2, "Run", 1700000200) + "],\"likes\":[[2,11]],"
            + "\"notices\":[{\"id\":51,\"type\":101,\"to\":1,\"create_time\":1700000500,\"content\":\"Welcome\",\"group_title\":\"News\"},"
            + "{\"id\":52,\"type\":100,\"to\":1,\"group_id\":51,\"create_time\":1700000450,\"content\":\"A tip\"}],"
            + "\"tabs\":[{\"id\":5,\"name\":\"Video\",\"url\":\"https://feed.example/feed/?type=video\",\"event\":\"video\","
            + "\"feed_type\":\"video\",\"show_default\":1,\"style\":2,\"type\":1,\"source\":1002}]}";
    private static final String WINDOWS_VISIBLE = "robolectric.areWindowsMarkedVisible";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiServer server;

    @Before
    public void startServerAndLogIn() throws Exception {
        File data = folder.newFile("data.json");
        Files.write(data.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        server = ApiServer.start(0, data);
        System.setProperty(NetworkClient.HOST_PROPERTY, "http://127.0.0.1:" + server.port());
        System.setProperty(WINDOWS_VISIBLE, "true");
        AccountApi2.LoginResult login = new AccountApi2(Graph.depends().retrofit()).passwordLogin("13800000001", "secret", null).blockingGet();
        LoginStateManager.onLoginSuccess(login.getUserInfo());
    }

    @After
    public void stopServer() {
        System.clearProperty(WINDOWS_VISIBLE);
        System.clearProperty(NetworkClient.HOST_PROPERTY);
        server.stop();
    }

    @Test
    public void theVideoTabShowsTheStoredVideosAndALikeRaisesTheCountTheServerKeeps() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DetailFragments pager = ((MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.i2)).getDetailFragments();
        waitFor(() -> pager.getChildFragmentManager().getFragments().size() == 2, activity);

        List<Fragment> pages = pager.getChildFragmentManager().getFragments();
        assertEquals("Ann", ((TextView) pages.get(0).getView().findViewById(R.id.hj)).getText().toString());
        assertEquals("Bob", ((TextView) pages.get(1).getView().findViewById(R.id.hj)).getText().toString());
        MediaDetailApi api = Graph.depends().retrofit().create(MediaDetailApi.class);
        assertEquals(1, api.getMediaDetail(11, "").blockingFirst().data.getItemStats().getDiggCount());

        assertTrue(pages.get(0).getView().findViewById(R.id.p8).performClick());
        waitFor(() -> api.getMediaDetail(11, "").blockingFirst().data.getItemStats().getDiggCount() == 2, activity);
        assertEquals(1, api.getMediaDetail(11, "").blockingFirst().data.getUserDigg());
    }

    @Test
    public void aSystemNoticesSeeMoreShowsTheNoticesOfItsGroup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.buildRoute(app, "//notification").open();
        NotificationFeedActivity notices = Robolectric.buildActivity(NotificationFeedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(notices.getWindow().getDecorView()).contains("Welcome"), notices);
        assertFalse(texts(notices.getWindow().getDecorView()).contains("A tip"));

        notices.findViewById(R.id.aii).performClick();
        GroupNoticeActivity group = Robolectric.buildActivity(GroupNoticeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(group.getWindow().getDecorView()).contains("A tip"), group);
        assertFalse(texts(group.getWindow().getDecorView()).contains("Welcome"));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Network answers come on other threads: wait for them, at most ten seconds. */
    private static void waitFor(BooleanSupplier done, Activity activity) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }
}
