package com.ss.android.ugc.live.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A link into the app opens through SchemaActivity, which closes itself: a profile link's page loads
 * the user and the user's published and liked videos (a video link's page: DetailPageTest); a link
 * to no page of the app opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class SchemaActivityTest {
    @Rule
    public TestServer server = TestServer.answering(r -> "{}");

    @Test
    public void linkedUserLoadsByItsId() throws Exception {
        open("snssdk1350://profile?id=9", "com.ss.android.ugc.live.profile.userprofile.UserProfileActivity", "/hotsoon/user/9/profile/",
                "/hotsoon/user/9/items/", "/hotsoon/user/9/favorite/");
    }

    @Test
    public void linkToNoPageOpensTheMainScreen() throws Exception {
        open("snssdk1350://no_such_page", "com.ss.android.ugc.live.main.MainActivity");
    }

    @SuppressWarnings("unchecked")
    private void open(String link, String screen, String... requests) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), SchemaActivity.class);
        SchemaActivity activity = Robolectric.buildActivity(SchemaActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen, started.getComponent().getClassName());

        Robolectric.buildActivity((Class<Activity>) Class.forName(screen), started).setup();
        for (String request : requests) {
            TestServer.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith(request)));
        }
    }
}
